/*
 * Tests sign-in through YjGameApi: openLoginWebView shows a dialog whose WebView loads the
 * server's authorize page, and completing the page in the browser reports the user to the callback
 * and makes them the current user. The session is saved, so a rebuilt AuthManager restores it
 * through init until logout clears it. Refused, cancelled and offline sign-ins must leave no user
 * behind.
 */
package com.branetix.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branetix.R;
import com.branetix.TestGame;
import com.branetix.game.YjGameApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Records the last user passed to onSuccess and counts calls to onFailed.
	 */
	static class Outcome implements OnLoginCallback {
		User user;
		int failures;

		public void onSuccess(User u) {
			user = u;
		}

		public void onFailed() {
			failures++;
		}
	}

	Application app;

	@Before
	public void setUp() throws Exception {
		app = TestGame.start();
	}

	@After
	public void tearDown() {
		TestGame.stop();
	}

	@Test
	public void signInThroughTheSignInPage() throws Exception {
		Outcome outcome = new Outcome();
		YjGameApi.getInstance().openLoginWebView(outcome);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's content holds the WebView as its first child.
		WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
		// The page is the test server's authorize endpoint, with the app key passed as client_id.
		assertTrue(page.toString().startsWith(TestGame.server.getBaseUrl() + "/oauth/authorize"));
		assertEquals("demo_app_key", page.getQueryParameter("client_id"));

		// Completing the page as zhangsan closes the dialog and reports user 1001.
		TestGame.browse("zhangsan");
		assertFalse(dialog.isShowing());
		assertEquals("1001", outcome.user.getUid());
		assertEquals("张三", outcome.user.getNickName());
		assertEquals("1001", YjGameApi.getInstance().getCurrentUser().getUid());
		assertEquals(0, outcome.failures);
	}

	@Test
	public void theSessionLastsUntilLogout() throws Exception {
		TestGame.signIn("lisi");
		Dialog signInDialog = ShadowDialog.getLatestDialog();
		Outcome again = new Outcome();
		// Already signed in, so the callback gets lisi at once and no new dialog is opened.
		YjGameApi.getInstance().openLoginWebView(again);
		assertEquals("1002", again.user.getUid());
		assertSame(signInDialog, ShadowDialog.getLatestDialog());

		// a new process: a new session manager reads what was saved
		Field instance = AuthManager.class.getDeclaredField("instance");
		// Nulling the AuthManager singleton makes init build a new one that can only restore the
		// user from the saved session.
		instance.setAccessible(true);
		instance.set(null, null);
		YjGameApi.getInstance().init(app);
		assertEquals("李四", YjGameApi.getInstance().getCurrentUser().getNickName());

		Outcome relogin = new Outcome();
		// Re-login drops the current user first and always shows a dialog, even with a saved
		// session.
		YjGameApi.getInstance().openReLoginWebView(relogin);
		assertNull(YjGameApi.getInstance().getCurrentUser());
		assertNull(relogin.user);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TestGame.browse("wangwu");
		assertEquals("1003", relogin.user.getUid());

		// Logout also removes the saved session, so the next init restores no one.
		YjGameApi.getInstance().logout();
		assertNull(YjGameApi.getInstance().getCurrentUser());
		YjGameApi.getInstance().init(app);
		assertNull(YjGameApi.getInstance().getCurrentUser());
	}

	@Test
	public void refusedOrCancelledSignInFails() throws Exception {
		Outcome outcome = new Outcome();
		YjGameApi.getInstance().openLoginWebView(outcome);
		// A refused sign-in leaves the dialog open and does not count as a failure.
		TestGame.browse("nobody");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(0, outcome.failures);
		// Cancelling the dialog reports one failure once the main looper has run, and leaves no
		// user.
		dialog.cancel();
		TestGame.idle();
		assertEquals(1, outcome.failures);
		assertNull(outcome.user);
		assertNull(YjGameApi.getInstance().getCurrentUser());
	}

	@Test
	public void offlineShowsTheNetworkToastAndNoDialog() {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network no dialog is shown, only the network error toast, and the
		// callback is not given a user.
		shadowOf(manager).setActiveNetworkInfo(null);
		Outcome outcome = new Outcome();
		YjGameApi.getInstance().openLoginWebView(outcome);
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.yj_error_network), R.id.message));
		assertNull(outcome.user);
	}
}
