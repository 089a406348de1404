/*
 * Adapts LeaderboardRequest to a caller's RequestCallback by overriding its empty hooks. The
 * leaderboard-name result or error then reaches that callback, and with a null callback the
 * outcome is dropped. It keeps a reference to the RankingRequester that created it.
 */
package com.branetix.game;

import com.branetix.callback.RequestCallback;
import com.branetix.callback.request.LeaderboardRequest;

class LeaderboardNameTask extends LeaderboardRequest {

	private final RequestCallback callback;
	final RankingRequester owner;

	LeaderboardNameTask(RankingRequester owner, RequestCallback callback) {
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
