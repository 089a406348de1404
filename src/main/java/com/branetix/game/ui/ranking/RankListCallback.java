/*
 * Stores a successful page-of-scores response on its RankListTask. Errors are ignored, so
 * rankResult stays null and onPostExecute shows the timeout text.
 */
package com.branetix.game.ui.ranking;

import com.branetix.callback.RequestCallback;
import com.branetix.game.message.RankingPageResponse;

class RankListCallback implements RequestCallback {
	 final RankListTask task;
	 RankListCallback(RankListTask task){
	 this.task = task;
	 }

		@Override
		public void onError(int errorCode, String errorMessage) {
		}

		@Override
		public void onSuccess(Object object) {
			task.rankResult = (RankingPageResponse)object;
		}

}
