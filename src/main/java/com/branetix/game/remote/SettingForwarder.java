package com.branetix.game.remote;

import com.branetix.request.RequestCallback;
import com.branetix.request.setting.SettingRequest;

/**
 * 把设置请求的结果转给调用者的回调.
 */
class SettingForwarder extends SettingRequest {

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
	public void onFailure(int code, String msg) {
		if (callback != null) {
			callback.onFailure(code, msg);
		}

	}
}
