/*
 * Continues a score submit after login. A successful login clears the login-required flag and
 * resubmits only when a user is returned. A failed login closes the screen.
 */
package com.branetix.game.ui;

import com.branetix.oauth.OnLoginCallback;
import com.branetix.oauth.User;

class SubmitLoginCallback implements OnLoginCallback {
	final SubmitScoreView view;

	SubmitLoginCallback(SubmitScoreView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(User user) {
		view.loginRequired = false;

		if (user != null) {
			view.submitScore();
		}
	}

	@Override
	public void onFailed() {
		view.finish();
	}
}
