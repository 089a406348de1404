/*
 * Adapts ScoreRequest to the caller's RequestCallback. Only server-coded results and errors reach
 * the callback, because transport failures are thrown by submitScore instead.
 */
package com.branetix.game;

import com.branetix.callback.RequestCallback;
import com.branetix.callback.request.ScoreRequest;

class SubmitScoreTask extends ScoreRequest {

	private final RequestCallback callback;
	final RankingRequester owner;

	SubmitScoreTask(RankingRequester owner, RequestCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onError(int statusCode, String error) {
		if (this.callback != null) {
			this.callback.onError(statusCode, error);
		}
	}

	@Override
	public void onSuccess(Object result) {
		if (this.callback != null) {
			this.callback.onSuccess(result);
		}
	}
}
