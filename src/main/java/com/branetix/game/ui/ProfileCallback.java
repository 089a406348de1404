/*
 * Receives the user-info reply for a ProfileLoadTask and stores its data in the task's profile
 * field. An error does nothing, so profile keeps whatever value it had.
 */
package com.branetix.game.ui;

import com.branetix.callback.RequestCallback;
import com.branetix.game.userinfo.GetUserInfoResponse;

class ProfileCallback implements RequestCallback {
	final ProfileLoadTask task;

	ProfileCallback(ProfileLoadTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(Object resObj) {
		GetUserInfoResponse res = (GetUserInfoResponse) resObj;
		task.profile = res.getData();
	}

	@Override
	public void onError(int code, String message) {
	}
}
