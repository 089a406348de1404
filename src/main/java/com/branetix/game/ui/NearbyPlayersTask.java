/*
 * Background query for players near the stored location on one leaderboard, in a given sort order.
 * onPreExecute checks the network, starts location if none is cached and stamps the start time.
 * The background step sends the request, whose callback may store the player list in results, and
 * pads short runs with a pause. onPostExecute then shows toasts and passes the results to the list
 * adapter.
 */
package com.branetix.game.ui;

import android.os.AsyncTask;

import com.branetix.callback.RequestCallback;
import com.branetix.game.remote.NearbyRequester;
import com.branetix.util.YjUtils;
import com.branetix.util.location.LocationCache;
import com.branetix.util.location.LocationHelper;
import com.branetix.util.notification.ToastUtil;

import java.util.Vector;

class NearbyPlayersTask extends AsyncTask {

	final NearbyPlayersView nearbyPlayersView;

	private int leaderboardId;

	private int orderType;

	/**
	 * Set only by NearbyQueryCallback.onSuccess. On an error it stays null.
	 */
	Vector results;

	/**
	 * Set only when onPreExecute finds a network. If it stays zero, the elapsed time is huge and
	 * no pause happens.
	 */
	private long startTime = 0;

	private long endTime = 0;

	public NearbyPlayersTask(NearbyPlayersView activity, int leaderboardId, int orderType) {
		super();
		this.nearbyPlayersView = activity;
		this.leaderboardId = leaderboardId;
		this.orderType = orderType;
	}

	protected Void fetchNearbyPlayers(Void params[]) {
		RequestCallback callback = new NearbyQueryCallback(this);
		new NearbyRequester().queryNearby(leaderboardId,
				nearbyPlayersView.longitude, nearbyPlayersView.latitude,
				orderType, callback);
		endTime = System.currentTimeMillis();
		// Uses integer seconds: 999 ms elapsed gives 0 and adds a 700 ms pause, while 1000 ms or
		// more gives 1 and skips the pause.
		if ((endTime - startTime) / 1000 < 1) {
			try {
				Thread.sleep(700);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}// 页面友好性处理 让其转一会展示给用户看
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchNearbyPlayers((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showNearbyResult((Void) result);
	}

	@Override
	protected void onPreExecute() {
		if (!YjUtils.isNetworkAvailable(nearbyPlayersView)) {
			if (!nearbyPlayersView.noNetworkView.isShown()) {
				nearbyPlayersView.setNoNetworkVisible(true);
				nearbyPlayersView.listView.showError();
			}
		} else {
			nearbyPlayersView.setNoNetworkVisible(false);
			if (null == LocationCache.get("location")) {
				LocationHelper.getInstance().start(nearbyPlayersView);
			}
			startTime = System.currentTimeMillis();
		}
	}

	/**
	 * Rechecks the network, which may have dropped during the query. If offline, it returns before
	 * stopping the spinner. A null result leaves the adapter's items unchanged.
	 */
	protected void showNearbyResult(Void v) {
		if (!YjUtils.isNetworkAvailable(nearbyPlayersView)) {
			nearbyPlayersView.setNoNetworkVisible(true);
			nearbyPlayersView.listView.showError();
			return;
		}
		nearbyPlayersView.setNoNetworkVisible(false);
		if (nearbyPlayersView.locationOk ) {
			if(results == null || results.isEmpty()){
				ToastUtil.showToastShort(nearbyPlayersView, "附近没有玩家");
			}
		}else{
			ToastUtil.showToastShort(nearbyPlayersView, "定位失败,检查是否开启定位服务!");
		}
		if(results != null){
			nearbyPlayersView.adapter.setItems(results);
		}
		nearbyPlayersView.listView.setRefreshing(false);
	}
}
