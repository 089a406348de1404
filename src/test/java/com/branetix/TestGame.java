/*
 * Shared setup for the Robolectric tests. start brings up a fresh GameServer, points the SDK's
 * settings at it, runs AsyncTasks inline, and initialises YjGameApi with no session. signIn and
 * browse do the browser's share of the sign-in: they fetch the page the login dialog loaded, post
 * its form, and hand the redirect to the dialog's WebViewClient. idle drains the main looper so
 * posted work runs before assertions. startNext turns the last recorded activity intent into a
 * live activity.
 */
package com.branetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branetix.game.YjGameApi;
import com.branetix.oauth.OnLoginCallback;
import com.branetix.oauth.User;
import com.branetix.stub.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The game's side for the tests: the stand-in servers, the SDK's init, and the browser's part of
 * the sign-in page that Robolectric's WebView doesn't play.
 */
public class TestGame {

	/**
	 * Static and replaced by tests that restart the server; stop acts on whichever instance is
	 * current.
	 */
	public static GameServer server;

	/** A fresh server for each test, the settings pointed at it, the SDK initialised. */
	public static Application start() throws Exception {
		server = GameServer.start();
		server.pointSettings();
		// Makes the background half of every AsyncTask run on the calling thread, so a request has
		// finished by the time the SDK call returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		YjGameApi.getInstance().init(app);
		// YjGameApi is a singleton kept between tests, so any session left by an earlier test is
		// cleared.
		YjGameApi.getInstance().logout();
		return app;
	}

	public static void stop() {
		server.stop();
	}

	/** Signs the named seeded player in through openLoginWebView; the previous player is logged out. */
	public static User signIn(String name) throws Exception {
		YjGameApi.getInstance().logout();
		// A one-element array lets the anonymous callback write the result. It stays null if
		// sign-in fails, so callers must expect null.
		final User[] user = new User[1];
		YjGameApi.getInstance().openLoginWebView(new OnLoginCallback() {
			public void onSuccess(User u) {
				user[0] = u;
			}

			public void onFailed() {
			}
		});
		browse(name);
		return user[0];
	}

	/** Fills the sign-in page of the latest dialog with the name and hands the redirect to it. */
	public static void browse(String name) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's content view holds the WebView as its first child.
		WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// Robolectric's WebView only records the URL, so the page it was asked to load is fetched
		// directly.
		URL url = new URL(shadowOf(web).getLastLoadedUrl());
		String page = read(url.openConnection());
		StringBuilder form = new StringBuilder("name=" + URLEncoder.encode(name, "UTF-8"));
		// Each name/value attribute pair on the page is sent back as a form field, with &amp;
		// unescaped first. For example, name="s" value="a&amp;b" adds &s=a%26b.
		Matcher hidden = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(page);
		while (hidden.find()) {
			form.append('&').append(hidden.group(1)).append('=')
					.append(URLEncoder.encode(hidden.group(2).replace("&amp;", "&"), "UTF-8"));
		}
		// Uses the first action on the page. new URL(url, action) resolves it against the page, so
		// a relative path works.
		Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
		action.find();
		HttpURLConnection post = (HttpURLConnection) new URL(url, action.group(1)).openConnection();
		// Redirects are not followed, so the Location header can be handed to the WebViewClient as
		// though the WebView were navigating.
		post.setInstanceFollowRedirects(false);
		post.setDoOutput(true);
		OutputStream out = post.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		String location = post.getHeaderField("Location");
		// A rejected form has no Location header and leaves the dialog open. An address outside
		// REDIRECT_URL is ignored by LoginWebViewClient.
		if (location != null) {
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, location);
		}
		// Runs anything posted to the main looper during finishLogin, such as the login callback,
		// before returning.
		idle();
	}

	public static String read(java.net.URLConnection connection) throws Exception {
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		// The page is decoded as UTF-8 whatever charset the server declares.
		return bytes.toString("UTF-8");
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that the SDK asked for last, from its intent, as the host would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startNext(Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so an intent for another class is
		// used up here too and the result is null.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			return null;
		}
		// setup runs create, start, postCreate, resume and visible, as a real launch would.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
