/*
 * Links the nearby request back to its task. On success it stores the response's player list in
 * the task's results. On error it only logs the code and message, leaving results unchanged.
 */
package com.branetix.game.ui;

import com.branetix.callback.RequestCallback;
import com.branetix.game.message.NearbyResponse;
import com.branetix.util.log.YJLog;

class NearbyQueryCallback implements RequestCallback {

	final NearbyPlayersTask task;

	NearbyQueryCallback(NearbyPlayersTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onError(int code, String errorMsg) {
		YJLog.e("code=" + code + " \nerrorMsg=" + errorMsg);
	}

	@Override
	public void onSuccess(Object object) {
		NearbyResponse response = (NearbyResponse) object;
		task.results = response.getData();
	}

}
