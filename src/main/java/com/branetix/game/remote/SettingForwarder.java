/*
 * Adapts a UserRequest to a caller's RequestCallback, passing the success result, or the error
 * code and message, through unchanged. When the callback is null, both outcomes are dropped.
 */
package com.branetix.game.remote;

import com.branetix.callback.RequestCallback;
import com.branetix.callback.user.UserRequest;

/**
 * 把设置请求的结果转给调用者的回调.
 */
class SettingForwarder extends UserRequest {

	private final RequestCallback callback;
	final SettingRequester owner;

	SettingForwarder(SettingRequester owner, RequestCallback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object obj) {
		if (callback != null) {
			callback.onSuccess(obj);
		}

	}

	@Override
	public void onError(int code, String msg) {
		if (callback != null) {
			callback.onError(code, msg);
		}

	}
}
