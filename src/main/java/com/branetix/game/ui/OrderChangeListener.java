/*
 * Maps the checked radio button to orderType (score 0, time 1, distance 2) and reloads the nearby
 * list with that order.
 */
package com.branetix.game.ui;

import android.widget.RadioGroup;

import com.branetix.R;
import com.branetix.util.YjUtils;

class OrderChangeListener implements RadioGroup.OnCheckedChangeListener {

	final NearbyPlayersView nearbyPlayersView;

	OrderChangeListener(NearbyPlayersView activity) {
		super();
		this.nearbyPlayersView = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.yj_rb_order_score) {
			nearbyPlayersView.orderType = 0;
		} else if (checkedId == R.id.yj_rb_order_time) {
			nearbyPlayersView.orderType = 1;
		} else if (checkedId == R.id.yj_rb_order_distance) {
			nearbyPlayersView.orderType = 2;
		}
		// An unknown id keeps the previous orderType. When offline, the new order is still stored
		// for the next refresh or retry, but no task starts now.
		if (!YjUtils.isNetworkAvailable(nearbyPlayersView)) {
			nearbyPlayersView.setNoNetworkVisible(true);
			nearbyPlayersView.listView.showError();
			return;
		}
		nearbyPlayersView.setNoNetworkVisible(false);
		nearbyPlayersView.listView.setRefreshing(true);
		new NearbyPlayersTask(nearbyPlayersView, LeaderboardView.currentLeaderboardId,
				nearbyPlayersView.orderType).execute(new Void[0]);
	}

}
