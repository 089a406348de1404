/*
 * Creates a new SettingForwarder on each call and hands the user id to its fetchUser, with
 * outcomes reaching the given callback.
 */
package com.branetix.game.remote;

import com.branetix.callback.RequestCallback;

/**
 * 获取游戏的排行榜设置.
 * 
 */
public class SettingRequester {

	public SettingRequester() {
		super();
	}

	public void querySetting(int userId, RequestCallback callback) {

		SettingForwarder forwarder = new SettingForwarder(this, callback);
		forwarder.fetchUser(userId);

	}
}
