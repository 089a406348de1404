/*
 * Opens the more menu as a drop-down anchored to the more button, then marks the button selected
 * until MenuDismissListener clears it.
 */
package com.branetix.game.ui;

import android.view.View;

class MoreButtonListener implements View.OnClickListener {

	final LeaderboardView leaderboardView;

	MoreButtonListener(LeaderboardView activity)

	{
		super();
		this.leaderboardView = activity;
	}

	@Override
	public void onClick(View view) {
		leaderboardView
				.showMoreMenu(leaderboardView.moreButton);
		leaderboardView.moreButton.setSelected(true);
	}

}
