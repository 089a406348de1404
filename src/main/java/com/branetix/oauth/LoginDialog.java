/*
 * Runs sign-in in a dialog. onCreate loads the authorize page in a JavaScript-enabled WebView
 * whose LoginWebViewClient is given this dialog. finishLogin turns the redirect into a saved
 * session and an onSuccess, and cancelling reports onFailed through LoginCancelListener.
 */
package com.branetix.oauth;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.branetix.util.YjUtils;

/**
 * The sign-in page (setting yj.oauth.url) in a WebView. The page redirects to REDIRECT_URL with
 * uid, access_token and nick once the player has signed in.
 */
public class LoginDialog extends Dialog {

	static final String REDIRECT_URL = "https://oauth.redirect.example/callback";

	final OnLoginCallback callback;

	public LoginDialog(Context context, OnLoginCallback callback) {
		super(context);
		this.callback = callback;
		setOnCancelListener(new LoginCancelListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LoginWebViewClient(this));
		setContentView(webView);
		// The system property overrides the page address; the app key and the redirect are
		// URL-encoded as query values.
		webView.loadUrl(System.getProperty("yj.oauth.url", "https://oauth.api.example/authorize")
				+ "?client_id=" + Uri.encode(YjUtils.getAppKey(getContext())) + "&redirect_uri="
				+ Uri.encode(REDIRECT_URL));
	}

	/**
	 * Handles the redirect: a uid and token sign the player in, anything else is a refusal.
	 */
	final void finishLogin(Uri uri) {
		// dismiss, unlike cancel, does not fire the cancel listener, so each outcome reaches the
		// callback only once.
		dismiss();
		String uid = uri.getQueryParameter("uid");
		String accessToken = uri.getQueryParameter("access_token");
		if (uid == null || accessToken == null) {
			callback.onFailed();
			return;
		}
		// nick may be null; the user is read back from AuthManager, so the callback gets the
		// session just saved.
		AuthManager.getInstance().save(uid, accessToken, uri.getQueryParameter("nick"));
		callback.onSuccess(AuthManager.getInstance().getUser());
	}
}
