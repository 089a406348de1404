package com.branetix.game.remote;

import com.branetix.request.RequestCallback;
import com.branetix.request.nearby.NearbyRequest;

/**
 * 把附近玩家请求的结果转给调用者的回调.
 */
class NearbyForwarder extends NearbyRequest {

	private final RequestCallback callback;
	final NearbyRequester owner;

	NearbyForwarder(NearbyRequester owner, RequestCallback callback) {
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
