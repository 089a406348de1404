/*
 * Activity listing players near the user for the current leaderboard, with a radio group that
 * picks the sort order. onCreate wires the views, shows the error state when offline, reads a
 * cached location and starts the first NearbyPlayersTask with the refresh spinner on.
 * Pull-to-refresh, a new sort choice and the retry panel each start a fresh task using the shared
 * orderType. The task reads longitude, latitude and locationOk from this activity.
 */
package com.branetix.game.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.branetix.R;
import com.branetix.game.ui.adapter.NearbyFriendsAdapter;
import com.branetix.game.ui.widget.NearbyListView;
import com.branetix.game.ui.widget.NoNetwokView;
import com.branetix.util.YjUtils;
import com.branetix.util.location.LocationCache;
import com.branetix.util.location.LocationHelper;
import com.branetix.util.log.YJLog;

public class NearbyPlayersView extends Activity {

	private RadioGroup orderGroup;

	private ImageButton backButton;

	NearbyListView listView;

	NearbyFriendsAdapter adapter;

	String longitude;

	String latitude;

	/**
	 * Set by OrderChangeListener: 0 for score, 1 for time, 2 for distance.
	 */
	int orderType = 0;

	//定位失败时的标志位
	boolean locationOk = true;

	NoNetwokView noNetworkView;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.yj_iv_back);
		orderGroup = (RadioGroup) findViewById(R.id.yj_rg_around_tab);
		noNetworkView = (NoNetwokView) findViewById(R.id.yj_nearby_no_network);
		listView = (NearbyListView) findViewById(R.id.yj_list_nearby_players);
		bindListeners();
	}

	final void setNoNetworkVisible(boolean visible) {
		if (visible) {
			noNetworkView.setVisibility(View.VISIBLE);
		} else {
			noNetworkView.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(new NearbyBackClickListener(this));
		orderGroup.setOnCheckedChangeListener(new OrderChangeListener(this));
		noNetworkView.setOnClickListener(new NearbyRetryClickListener(this));
	}

	/**
	 * A cached location fills the coordinate strings. Without one, location tracking is started
	 * for later calls and locationOk is cleared, so the task shows the locating-failure toast
	 * while longitude and latitude keep their earlier values, which are null on first use.
	 */
	private void initLocation() {
		BDLocation location = (BDLocation) LocationCache.get("location");
		if (location != null) {
			this.longitude = String.valueOf(location.getLongitude());
			this.latitude = String.valueOf(location.getLatitude());
			locationOk = true;
		} else {
			LocationHelper.getInstance().start(this);
			locationOk = false;
			YJLog.e("获取附近玩家时，定位失败！");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yj_panel_nearby_friends);
		initViews();
		// Even when offline the task still starts. Its onPreExecute and result step repeat the
		// network check.
		if (!YjUtils.isNetworkAvailable(this)) {
			setNoNetworkVisible(true);
			listView.showError();
		}
		adapter = new NearbyFriendsAdapter(this);
		initLocation();
		listView.setRefreshing(true);
		new NearbyPlayersTask(this, LeaderboardView.currentLeaderboardId, orderType)
				.execute(new Void[0]);
		listView.setOnRefreshListener(new NearbyRefreshListener(this));
		((ListView) listView.getListView()).setAdapter(adapter);
	}

}
