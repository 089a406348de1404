/*
 * Reports a cancelled sign-in dialog, such as one closed with back, to the dialog's callback as a
 * failure.
 */
package com.branetix.oauth;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {

	final LoginDialog dialog;

	LoginCancelListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		dialog.callback.onFailed();
	}
}
