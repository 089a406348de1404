/*
 * Adapts LeaderboardRequest so the result or error of a my-rank lookup is forwarded to the
 * caller's RequestCallback. Both hooks skip forwarding when the callback is null.
 */
package com.branetix.game;

import com.branetix.callback.RequestCallback;
import com.branetix.callback.request.LeaderboardRequest;

class MyRankTask extends LeaderboardRequest {

	private final RequestCallback callback;
	final RankingRequester owner;

	MyRankTask(RankingRequester owner, RequestCallback callback) {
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
