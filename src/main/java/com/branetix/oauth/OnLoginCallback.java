/*
 * Receives the result of a sign-in: the User on success, otherwise onFailed.
 */
package com.branetix.oauth;

public interface OnLoginCallback {

	void onSuccess(User user);

	void onFailed();
}
