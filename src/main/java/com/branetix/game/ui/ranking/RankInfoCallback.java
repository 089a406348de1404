/*
 * Receives the result of RankInfoTask's own-rank request and stores it on the task, where
 * onPostExecute reads it. On error it logs the failure and may flag a login requirement or record
 * a missing ranking id instead.
 */
package com.branetix.game.ui.ranking;

import android.os.Message;

import com.branetix.callback.RequestCallback;
import com.branetix.game.message.RankResponse;
import com.branetix.oauth.AuthManager;
import com.branetix.util.log.YJLog;

class RankInfoCallback implements RequestCallback {
	 final RankInfoTask task;
	 RankInfoCallback(RankInfoTask task){
		 this.task = task;
	 }

	@Override
	public void onError(int errorCode, String errorMessage) {
		YJLog.e( "获取排行榜失败，错误代码:" + errorCode + ",错误信息:" + errorMessage);
		// Error 10002 logs the user out and tells the hosting screen through the view's handler,
		// using what=10002.
		if(errorCode==10002){
			task.loginRequired = true;
			AuthManager.getInstance().init(task.rankingView.context);
			AuthManager.getInstance().logout();
			Message msg = task.rankingView.handler.obtainMessage();
			msg.what = 10002;
			msg.sendToTarget();
		}
		if(errorMessage.contains("rank_miss")){
			// The regex splits on a single space or on "=>", and the part before the first split
			// point becomes the id. For example, "7 rank_miss" yields "7".
			String[] messages = errorMessage.split(" |=>");
			task.rankingView.missingRankId = messages[0];
		}
	}
	 

	@Override
	public void onSuccess(Object object) {
		task.rankInfo = (RankResponse)object;
	}

}
