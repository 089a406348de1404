/*
 * Starts a nearby-players query by creating a fresh NearbyForwarder on each call and passing every
 * argument unchanged to its fetchNearbyFriends.
 */
package com.branetix.game.remote;

import com.branetix.callback.RequestCallback;

/**
 * 查找附近玩家的请求转发.
 * 
 */
public class NearbyRequester {

	public NearbyRequester() {
		super();
	}

	public void queryNearby(int rid, String longitude, String latitude, int sort, RequestCallback callback) {

		NearbyForwarder forwarder = new NearbyForwarder(this, callback);
		forwarder.fetchNearbyFriends(rid, longitude, latitude, sort);

	}
}
