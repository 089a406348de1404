/*
 * Clears the more button's selected state whenever the popup menu closes, undoing the state
 * MoreButtonListener set.
 */
package com.branetix.game.ui;

import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {

	final LeaderboardView leaderboardView;

	MenuDismissListener(LeaderboardView activity) {
		super();
		leaderboardView = activity;
	}

	@Override
	public void onDismiss() {
		leaderboardView.moreButton.setSelected(false);
	}

}
