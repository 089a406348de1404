/*
 * Watches navigation in the sign-in WebView. An address that begins with LoginDialog.REDIRECT_URL
 * goes to the dialog's finishLogin as a Uri and is not loaded; every other address loads as usual.
 */
package com.branetix.oauth;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginWebViewClient extends WebViewClient {

	final LoginDialog dialog;

	LoginWebViewClient(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(LoginDialog.REDIRECT_URL)) {
			dialog.finishLogin(Uri.parse(url));
			return true;
		}
		return false;
	}
}
