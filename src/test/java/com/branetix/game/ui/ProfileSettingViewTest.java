/*
 * Checks the profile screen: opened from a leaderboard row or by an Intent carrying a userid
 * extra, it shows a progress panel, loads the profile in a background task, then fills the name,
 * sex, birthday and address fields and loads the portrait asynchronously. The tests reach into the
 * view's fields directly, and one holds back the background work to see the loading state before
 * the profile arrives.
 */
package com.branetix.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.branetix.R;
import com.branetix.TestGame;
import com.branetix.game.RankingRequester;
import com.branetix.game.YjGameApi;
import com.branetix.game.userinfo.UserInfo;
import com.branetix.util.YjUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Vector;

/**
 * The profile screen (yj_panel_profile_edit_setting): a player's profile from the user service.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingViewTest {

	Application app;

	@Before
	public void setUp() throws Exception {
		app = TestGame.start();
	}

	@After
	public void tearDown() {
		TestGame.stop();
	}

	/**
	 * Starts the screen directly with the user id in the userid extra, skipping the leaderboard.
	 */
	ProfileSettingView open(String uid) {
		Intent intent = new Intent(app, ProfileSettingView.class).putExtra("userid", uid);
		return Robolectric.buildActivity(ProfileSettingView.class, intent).setup().get();
	}

	/**
	 * Depth-first search of the view tree that returns the first ListView found, or null when
	 * there is none.
	 */
	static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView list = findList(((ViewGroup) view).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	/**
	 * Top-left pixel of the shown bitmap, used to tell whether the downloaded portrait has
	 * replaced the placeholder.
	 */
	static int pixel(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void leaderboardRowOpensThePlayersProfileAndBackCloses() throws Exception {
		TestGame.signIn("lisi");
		// lisi's score on board 1 puts a row for him on the leaderboard to tap.
		new RankingRequester(app).submitScore(new int[] { 1 }, 500, null, null, null);
		YjGameApi.getInstance().openLeaderboardUI(new int[] { 1 });
		LeaderboardView board = TestGame.startNext(LeaderboardView.class);
		TestGame.idle();
		// Clicks the item at position 1, which opens lisi's profile as the assertions below show.
		findList(board.getWindow().getDecorView()).performItemClick(null, 1, 0);
		ProfileSettingView view = TestGame.startNext(ProfileSettingView.class);

		assertEquals(View.GONE, view.progressPanel.getVisibility());
		assertEquals("lisi", view.usernameView.getText().toString());
		assertEquals("李四", view.nicknameView.getText().toString());
		assertEquals("女", view.sexView.getText().toString());
		assertEquals(View.VISIBLE, view.sexIconView.getVisibility());
		assertEquals(R.drawable.yj_sex_female, shadowOf(view.sexIconView.getDrawable()).getCreatedFromResId());
		assertEquals("1992-07-08", view.birthdayView.getText().toString());
		assertEquals("上海市", view.addressView.getText().toString());
		// Downloads the same avatar image directly to get the pixel the portrait must end up with.
		int avatar = BitmapFactory.decodeStream(new URL(YjUtils.buildImageUrl("1002")).openStream())
				.getPixel(0, 0);
		// Polls for up to 100 × 50 ms, about 5 s, idling each time so the finished image load can
		// reach the view.
		for (int i = 0; i < 100 && pixel(view.portraitView) != avatar; i++) {
			Thread.sleep(50);
			TestGame.idle();
		}
		assertEquals(avatar, pixel(view.portraitView));

		view.findViewById(R.id.yj_iv_back).performClick();
		assertTrue(view.isFinishing());
	}

	@Test
	public void profileShowsLoadingThenTheSexAndUnsetFields() throws Exception {
		TestGame.signIn("lisi");
		Vector<Runnable> background = new Vector<Runnable>();
		// Queues background tasks instead of running them, so the screen stays in its loading
		// state until the test runs one.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		ProfileSettingView view = open("1001");
		assertEquals(View.VISIBLE, view.progressPanel.getVisibility());
		assertEquals("正在加载...", view.progressText.getText().toString());
		// Runs the queued profile load; idling then delivers its result to the view.
		background.remove(0).run();
		TestGame.idle();
		assertEquals(View.GONE, view.progressPanel.getVisibility());
		assertEquals("张三", view.nicknameView.getText().toString());
		assertEquals("男", view.sexView.getText().toString());
		assertEquals(View.VISIBLE, view.sexIconView.getVisibility());
		assertEquals(R.drawable.yj_sex_male, shadowOf(view.sexIconView.getDrawable()).getCreatedFromResId());

		// A profile with nothing filled in and sex 0.
		ProfileLoadTask task = new ProfileLoadTask(view);
		// An empty UserInfo has every field unset and sex 0.
		task.profile = new UserInfo();
		// Fills the view from the task's profile; every empty field reads as not set, and sex 0
		// hides the sex icon.
		task.showProfile(null);
		assertEquals("未设置", view.nicknameView.getText().toString());
		assertEquals("未设置", view.sexView.getText().toString());
		assertEquals(View.GONE, view.sexIconView.getVisibility());
		assertEquals("未设置", view.birthdayView.getText().toString());
		assertEquals("未设置", view.addressView.getText().toString());
	}

	@Test
	public void offlineProfileShowsTheNetworkToastAndLoadsNothing() throws Exception {
		TestGame.signIn("lisi");
		// No active network: the screen toasts the network error, loads nothing and keeps the
		// progress panel hidden.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ProfileSettingView view = open("1001");
		assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.yj_error_network), R.id.message));
		assertEquals("", view.usernameView.getText().toString());
		assertEquals(View.GONE, view.progressPanel.getVisibility());
	}
}
