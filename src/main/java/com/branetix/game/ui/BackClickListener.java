/*
 * Closes the leaderboard activity when the back button it is bound to is clicked.
 */
package com.branetix.game.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final LeaderboardView leaderboardView;

	BackClickListener(LeaderboardView activity)

	{
		super();
		this.leaderboardView = activity;
	}

	@Override
	public void onClick(View view) {
		leaderboardView.finish();
	}

}
