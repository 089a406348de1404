/*
 * Covers the submit-score screen that submitScoreUI opens: it submits the score, shows the score,
 * the player's name and rank, and then either opens the leaderboard or closes. The screen asks for
 * sign-in when no player is known or the server rejects the saved token, closes at once when the
 * submission is hidden or refused, and sends any cached location along with the score. Tests share
 * the cached location and the static server handle, so tearDown clears the cache.
 */
package com.branetix.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.branetix.R;
import com.branetix.TestGame;
import com.branetix.callback.RequestCallback;
import com.branetix.game.RankingRequester;
import com.branetix.game.YjGameApi;
import com.branetix.game.message.NearbyPlayer;
import com.branetix.game.message.NearbyResponse;
import com.branetix.game.remote.NearbyRequester;
import com.branetix.oauth.LoginDialog;
import com.branetix.stub.GameServer;
import com.branetix.util.location.LocationCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The submit-score screen that YjGameApi.submitScoreUI opens, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class SubmitScoreViewTest {

	Application app;

	@Before
	public void setUp() throws Exception {
		app = TestGame.start();
	}

	@After
	public void tearDown() {
		// Clears the position the first test caches, so it cannot leak into later tests.
		LocationCache.put("location", null);
		TestGame.stop();
	}

	/**
	 * Calls the public API, then takes the activity it started and idles so the submission reply
	 * has been shown.
	 */
	SubmitScoreView open(int[] ids, int score, boolean isShow) {
		YjGameApi.getInstance().submitScoreUI(ids, score, isShow);
		SubmitScoreView view = TestGame.startNext(SubmitScoreView.class);
		TestGame.idle();
		return view;
	}

	static String text(SubmitScoreView view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void submitShowsScoreAndRankThenOpensTheLeaderboard() throws Exception {
		TestGame.signIn("lisi");
		// lisi's 800 on board 1 means zhangsan's 500 ranks second.
		new RankingRequester(app).submitScore(new int[] { 1 }, 800, null, null, null);
		TestGame.signIn("zhangsan");
		// This cached position goes with the submission and is what the nearby query at the end
		// finds.
		LocationCache.put("location", new BDLocation(39.92, 116.40));
		SubmitScoreView view = open(new int[] { 1, 2 }, 500, true);

		assertEquals("500", text(view, R.id.yj_text_commit_score));
		assertEquals("ID: 张三", text(view, R.id.yj_text_commit_username));
		assertEquals("当前排名：2", text(view, R.id.yj_text_commit_ranking));
		assertEquals(View.GONE, view.findViewById(R.id.yj_progress_panel_ll).getVisibility());
		ImageView portrait = (ImageView) view.findViewById(R.id.yj_protrait_iv);
		// Polls for up to about 5 s until the portrait's drawable becomes a loaded bitmap.
		for (int i = 0; i < 100 && !(portrait.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(50);
			TestGame.idle();
		}
		assertTrue(portrait.getDrawable() instanceof BitmapDrawable);

		view.findViewById(R.id.yj_btn_go_ranking).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(LeaderboardView.class.getName(), next.getComponent().getClassName());
		// The leaderboard gets the same board ids the submission used, in the same order, and the
		// submit screen closes.
		assertTrue(Arrays.equals(new int[] { 1, 2 }, next.getIntArrayExtra("leaderboard_ids")));
		assertTrue(view.isFinishing());

		SubmitScoreView again = open(new int[] { 1 }, 100, true);
		again.findViewById(R.id.yj_btn_continue_game).performClick();
		assertTrue(again.isFinishing());
		// Continue game only closes the screen; no activity is started.
		assertNull(shadowOf(app).getNextStartedActivity());

		// The cached position went with the score: another player finds 张三 2224 m away.
		TestGame.signIn("lisi");
		// A one-element array lets the anonymous callback hand its result out; the test reads it
		// straight after the call, so it relies on the callback having run by then.
		final Object[] reply = new Object[1];
		new NearbyRequester().queryNearby(1, "116.40", "39.90", 2, new RequestCallback() {
			public void onSuccess(Object result) {
				reply[0] = result;
			}

			public void onError(int code, String message) {
			}
		});
		NearbyPlayer found = (NearbyPlayer) ((NearbyResponse) reply[0]).getData().get(0);
		assertEquals("1001", found.getUId());
		// Latitudes 39.92 and 39.90 differ by 0.02 degrees; at about 111194.9 m per degree that
		// gives 2223.9, which reads as 2224 m.
		assertEquals("2224", found.getDis());
	}

	@Test
	public void hiddenSubmitClosesAtOnceAndToastsTheRank() throws Exception {
		TestGame.signIn("zhangsan");
		// With isShow false the screen closes at once, and after idling it toasts the rank; board
		// 3 has no other scores, so the rank is 1.
		YjGameApi.getInstance().submitScoreUI(new int[] { 3 }, 42, false);
		SubmitScoreView view = TestGame.startNext(SubmitScoreView.class);
		assertTrue(view.isFinishing());
		TestGame.idle();
		assertTrue(ShadowToast.showedCustomToast("分数已提交服务器，当前排名1", R.id.message));
	}

	@Test
	public void signInIsAskedWhenNoPlayerOrTheTokenIsUnknown() throws Exception {
		// No one is signed in, so the screen opens the login dialog and waits.
		SubmitScoreView view = open(new int[] { 1 }, 300, true);
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first instanceof LoginDialog);
		// Completing sign-in lets the pending submission go through on the same screen.
		TestGame.browse("zhangsan");
		assertEquals("当前排名：1", text(view, R.id.yj_text_commit_ranking));

		TestGame.server.stop();
		// A fresh server does not know the saved token, so the next submission has to sign in
		// again.
		TestGame.server = GameServer.start();
		TestGame.server.pointSettings();
		view = open(new int[] { 1 }, 200, true);
		// The rejected token clears the current user.
		assertNull(YjGameApi.getInstance().getCurrentUser());
		Dialog second = ShadowDialog.getLatestDialog();
		assertTrue(second instanceof LoginDialog);
		// A new login dialog is shown while the screen stays open for the retried submission.
		assertNotSame(first, second);
		assertFalse(view.isFinishing());
		TestGame.browse("lisi");
		assertEquals("当前排名：1", text(view, R.id.yj_text_commit_ranking));
	}

	@Test
	public void refusalsToastAndClose() throws Exception {
		TestGame.signIn("qianqi");
		SubmitScoreView view = open(new int[] { 1 }, 100, true);
		// qianqi is refused as locked; the screen toasts that and closes.
		assertTrue(ShadowToast.showedCustomToast("您已被锁定，无法提交分数！", R.id.message));
		assertTrue(view.isFinishing());

		TestGame.signIn("zhangsan");
		// With the server down the submission fails, the screen closes and toasts the network
		// error.
		TestGame.server.stop();
		view = open(new int[] { 1 }, 100, true);
		TestGame.server = GameServer.start();
		assertTrue(view.isFinishing());
		assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.yj_error_network), R.id.message));
	}

	@Test
	public void badInputIsLoggedAndOpensNothing() {
		// An empty board list and a negative score are each rejected with a logged message, and
		// neither starts an activity.
		YjGameApi.getInstance().submitScoreUI(new int[0], 10, true);
		YjGameApi.getInstance().submitScoreUI(new int[] { 1 }, -1, true);
		assertNull(shadowOf(app).getNextStartedActivity());
		String logs = ShadowLog.getLogs().toString();
		assertTrue(logs.contains("排行榜ID不能为空！"));
		assertTrue(logs.contains("分数不能为负数！"));
	}
}
