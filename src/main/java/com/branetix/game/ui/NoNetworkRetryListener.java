/*
 * Retries the leaderboard once a network is available: hides the no-network panel, shows the pager
 * and builds the pages. Taps made while still offline are ignored.
 */
package com.branetix.game.ui;

import android.view.View;

import com.branetix.util.YjUtils;

class NoNetworkRetryListener implements View.OnClickListener {

	final LeaderboardView leaderboardView;

	NoNetworkRetryListener(LeaderboardView activity)

	{
		super();
		this.leaderboardView = activity;
	}

	@Override
	public void onClick(View view) {
		if (YjUtils.isNetworkAvailable(leaderboardView)) {
			leaderboardView.noNetworkView.setVisibility(View.GONE);
			leaderboardView.viewPager.setVisibility(View.VISIBLE);
			leaderboardView.loadRankingPages();
		}
	}
}
