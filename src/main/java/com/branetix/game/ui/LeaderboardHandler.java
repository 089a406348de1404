/*
 * Receives messages posted by the ranking pages. On the no-user code it empties the pager and
 * prompts for login, and it ignores every other code.
 */
package com.branetix.game.ui;

import android.os.Handler;
import android.os.Message;

class LeaderboardHandler extends Handler {

	final LeaderboardView leaderboardView;

	LeaderboardHandler(LeaderboardView activity)

	{
		super();
		this.leaderboardView = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10002) {// no logged-in user
			// Removing the pages leaves the pager empty. If login succeeds, LoginCallback rebuilds
			// them through loadRankingPages.
			leaderboardView.viewPager.removeAllViews();
			leaderboardView.showLoginDialog();
		}
	}

}
