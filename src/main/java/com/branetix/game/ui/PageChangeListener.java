/*
 * Keeps LeaderboardView's static current board in step with the ViewPager by mapping each selected
 * position to the id at that index.
 */
package com.branetix.game.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps currentLeaderboardId on the page shown, for load-more and the nearby players screen.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final LeaderboardView leaderboardView;

	PageChangeListener(LeaderboardView activity) {
		super();
		this.leaderboardView = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// position indexes leaderboardIds directly, so the pager needs one page per id in the same
		// order; an extra page throws ArrayIndexOutOfBoundsException.
		LeaderboardView.currentLeaderboardId = LeaderboardView.leaderboardIds[position];
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
