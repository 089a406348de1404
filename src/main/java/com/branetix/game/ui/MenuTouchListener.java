/*
 * Closes the more menu when a touch lands outside it and consumes that event. It returns false for
 * every other touch, so those reach the popup normally.
 */
package com.branetix.game.ui;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {

	final LeaderboardView leaderboardView;

	MenuTouchListener(LeaderboardView activity)

	{
		super();
		this.leaderboardView = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			leaderboardView.moreMenu.dismiss();
			return true;
		}
		return false;
	}

}
