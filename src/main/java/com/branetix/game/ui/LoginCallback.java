/*
 * Reacts to the leaderboard's login dialog: a failed login closes the activity, and a successful
 * one builds the ranking pages.
 */
package com.branetix.game.ui;

import com.branetix.oauth.OnLoginCallback;
import com.branetix.oauth.User;

class LoginCallback implements OnLoginCallback {

	final LeaderboardView leaderboardView;

	LoginCallback(LeaderboardView activity) {
		super();
		this.leaderboardView = activity;
	}

	@Override
	public void onFailed() {
		leaderboardView.finish();
	}

	@Override
	public void onSuccess(User user) {
		leaderboardView.loadRankingPages();
	}

}
