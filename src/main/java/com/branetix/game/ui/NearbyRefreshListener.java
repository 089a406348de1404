/*
 * Handles pull-to-refresh on the nearby list. When online, it hides the no-network panel, shows
 * the spinner and starts a task with the current sort order. When offline, it shows the panel and
 * the list's error state instead.
 */
package com.branetix.game.ui;

import com.branetix.game.ui.widget.OnRefreshListener;
import com.branetix.util.YjUtils;

class NearbyRefreshListener implements OnRefreshListener {

	final NearbyPlayersView nearbyPlayersView;

	NearbyRefreshListener(NearbyPlayersView activity) {
		super();
		this.nearbyPlayersView = activity;
	}

	@Override
	public void onRefresh() {
		if (YjUtils.isNetworkAvailable(nearbyPlayersView)) {
			nearbyPlayersView.setNoNetworkVisible(false);
			nearbyPlayersView.listView.setRefreshing(true);
			new NearbyPlayersTask(nearbyPlayersView, LeaderboardView.currentLeaderboardId,
					nearbyPlayersView.orderType).execute(new Void[0]);
		} else {
			nearbyPlayersView.setNoNetworkVisible(true);
			nearbyPlayersView.listView.showError();
		}
	}

}
