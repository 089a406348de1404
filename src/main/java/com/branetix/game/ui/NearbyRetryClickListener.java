/*
 * Retries the nearby query when the no-network panel is tapped, showing the list's loading state
 * first. The task's onPreExecute hides the panel, and taps made while still offline do nothing.
 */
package com.branetix.game.ui;

import android.view.View;

import com.branetix.util.YjUtils;

class NearbyRetryClickListener implements View.OnClickListener {

	final NearbyPlayersView nearbyPlayersView;

	NearbyRetryClickListener(NearbyPlayersView activity) {
		super();
		this.nearbyPlayersView = activity;
	}

	@Override
	public void onClick(View view) {
		if (YjUtils.isNetworkAvailable(nearbyPlayersView)) {
			nearbyPlayersView.listView.showLoading();
			new NearbyPlayersTask(nearbyPlayersView, LeaderboardView.currentLeaderboardId,
					nearbyPlayersView.orderType).execute(new Void[0]);
		}
	}

}
