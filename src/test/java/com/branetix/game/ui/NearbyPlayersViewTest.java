/*
 * Drives the nearby-players screen end to end: players submit scores from points a known number of
 * metres north of the device, the device's position is simulated through Robolectric's
 * LocationManager shadow, and the screen is opened either from the leaderboard's more menu or
 * directly. Every test follows the same order: place the other players, sign back in as the
 * viewer, set the device position, start LocationHelper, open the screen, then idle the main
 * looper before reading the list. The static location cache and current board id persist between
 * tests, so setUp resets both.
 */
package com.branetix.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branetix.R;
import com.branetix.TestGame;
import com.branetix.callback.RequestCallback;
import com.branetix.game.RankingRequester;
import com.branetix.game.YjGameApi;
import com.branetix.util.TimeFormatter;
import com.branetix.util.YjUtils;
import com.branetix.util.location.LocationCache;
import com.branetix.util.location.LocationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The nearby-players screen against the stand-in server, with the device's position from
 * Android's LocationManager.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPlayersViewTest {

	/**
	 * Base device position; place() offsets only the latitude, so every other player sits due
	 * north of it.
	 */
	static final double LAT = 39.9, LON = 116.4;

	/** Metres per degree of latitude on the stand-in's sphere. */
	static final double METRES_PER_DEGREE = 6371000.0 * Math.PI / 180;

	Application app;

	/**
	 * The active network captured before any test can go offline, so setOnline(true) can put the
	 * same object back.
	 */
	NetworkInfo network;

	@Before
	public void setUp() throws Exception {
		app = TestGame.start();
		// Clears any cached position so a test starts with none unless it sets one.
		LocationCache.put("location", null);
		// Static field that outlives each test, so it is reset to board 1; the nearby query uses
		// this board.
		LeaderboardView.currentLeaderboardId = 1;
		network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
	}

	@After
	public void tearDown() {
		TestGame.stop();
	}

	/** The named player submits on the board from a point that many metres north of the device. */
	void place(String name, int board, int score, int metres) throws Exception {
		// Signs in as the submitter, so callers must sign the viewer back in afterwards.
		TestGame.signIn(name);
		// The extra 0.2 m puts the point just past the whole number of metres, so 100 reads as
		// within 100 m and 101 as within 200 m in the distance test.
		String lat = String.valueOf(LAT + (metres + 0.2) / METRES_PER_DEGREE);
		new RankingRequester(app).submitScore(new int[] { board }, score, String.valueOf(LON), lat,
				new RequestCallback() {
					public void onSuccess(Object result) {
					}

					public void onError(int code, String message) {
						// A refused submission fails the test at once rather than leaving a player
						// missing from later lists.
						throw new AssertionError(message);
					}
				});
	}

	void putDevice() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(LAT);
		location.setLongitude(LON);
		location.setTime(System.currentTimeMillis());
		// Feeds the position to the LocationManager shadow, where LocationHelper picks it up once
		// started.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	void setOnline(boolean online) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(online ? network : null);
	}

	/**
	 * Builds the activity through its whole start-up, then idles so the nearby request and its
	 * reply have been handled before the caller reads the list.
	 */
	NearbyPlayersView open() {
		NearbyPlayersView view = Robolectric.buildActivity(NearbyPlayersView.class).setup().get();
		TestGame.idle();
		return view;
	}

	static ListView list(NearbyPlayersView view) {
		// The pull-to-refresh container holds the refreshing header at child 0 and the ListView at
		// child 1.
		ListView list = (ListView) ((ViewGroup) view.findViewById(R.id.yj_list_nearby_players)).getChildAt(1);
		// Makes the shadow lay out the adapter's rows; without it getChildAt returns nothing for
		// the rows.
		shadowOf(list).populateItems();
		return list;
	}

	static String text(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	/**
	 * Joins the username column of every row with commas, giving one string that captures both the
	 * players shown and their order.
	 */
	static String names(NearbyPlayersView view) {
		ListView list = list(view);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.append(i == 0 ? "" : ",").append(text(list, i, R.id.yj_tv_nearby_username));
		}
		return names.toString();
	}

	@Test
	public void moreMenuListsPlayersNearTheDeviceOnTheCurrentBoard() throws Exception {
		// Only lisi and wangwu are on board 2; zhaoliu is on board 1 and must not appear, since
		// the screen follows the board the leaderboard opened on.
		place("lisi", 2, 300, 101);
		place("wangwu", 2, 500, 2000);
		place("zhaoliu", 1, 900, 10);
		TestGame.signIn("zhangsan");
		putDevice();
		LocationHelper.getInstance().start(app);

		// Opening with boards {2, 1} makes board 2 current even though setUp set 1.
		YjGameApi.getInstance().openLeaderboardUI(new int[] { 2, 1 });
		LeaderboardView board = TestGame.startNext(LeaderboardView.class);
		TestGame.idle();
		board.findViewById(R.id.yj_btn_go_more).performClick();
		// The second item of the more menu launches the nearby-players screen.
		board.moreMenu.getContentView().findViewById(R.id.yj_more_item_two).performClick();
		NearbyPlayersView nearby = TestGame.startNext(NearbyPlayersView.class);
		TestGame.idle();

		ListView list = list(nearby);
		assertEquals(2, list.getChildCount());
		// Default order is by score, highest first: wangwu's 500 comes before lisi's 300, and the
		// viewer never lists himself.
		assertEquals("王五", text(list, 0, R.id.yj_tv_nearby_username));
		assertEquals("500", text(list, 0, R.id.yj_tv_nearby_score));
		// 2000 m is past the last band, so it reads as beyond 1000 m; a just-submitted score reads
		// as just now.
		assertEquals("1000米外", text(list, 0, R.id.yj_tv_nearby_distance));
		assertEquals("刚刚", text(list, 0, R.id.yj_tv_nearby_minutes));
		// The portrait's tag is the image URL built from wangwu's user id, 1003.
		assertEquals(YjUtils.buildImageUrl("1003"),
				list.getChildAt(0).findViewById(R.id.yj_iv_nearby_portrait).getTag());
		assertEquals("李四", text(list, 1, R.id.yj_tv_nearby_username));
		assertEquals("200米内", text(list, 1, R.id.yj_tv_nearby_distance));
		// The refreshing header is gone once the list has come.
		assertEquals(View.GONE, ((ViewGroup) list.getParent()).getChildAt(0).getVisibility());

		// Tapping lisi's row opens his profile with his user id 1002 as the userid extra.
		list.getChildAt(1).performClick();
		Intent profile = shadowOf(app).getNextStartedActivity();
		assertEquals(ProfileSettingView.class.getName(), profile.getComponent().getClassName());
		assertEquals("1002", profile.getStringExtra("userid"));

		nearby.findViewById(R.id.yj_iv_back).performClick();
		assertTrue(nearby.isFinishing());
	}

	@Test
	public void rowsTellDistanceByHundredsAndTimeAgo() throws Exception {
		// Distances 100, 101, 300, 1000 and 1001 m check both sides of the 100 m and 1000 m band
		// edges.
		place("lisi", 1, 1, 100);
		place("wangwu", 1, 2, 101);
		place("zhaoliu", 1, 3, 300);
		place("player06", 1, 4, 1000);
		place("player07", 1, 5, 1001);
		TestGame.signIn("zhangsan");
		putDevice();
		LocationHelper.getInstance().start(app);
		NearbyPlayersView view = open();
		view.findViewById(R.id.yj_rb_order_distance).performClick();
		TestGame.idle();
		ListView list = list(view);
		// Rows round up to the next 100 m band up to 1000 m, and anything over 1000 m reads as
		// beyond 1000.
		String[] expected = { "100米内", "200米内", "300米内", "1000米内", "1000米外" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], text(list, i, R.id.yj_tv_nearby_distance));
		}

		long now = System.currentTimeMillis() / 1000;
		// Elapsed-time labels: under 60 s is just now, then whole minutes, hours and days; 2 h 30
		// s still reads as 2 hours.
		assertEquals("刚刚", TimeFormatter.formatElapsed(String.valueOf(now - 59)));
		assertEquals("5分钟前", TimeFormatter.formatElapsed(String.valueOf(now - 5 * 60)));
		assertEquals("2小时前", TimeFormatter.formatElapsed(String.valueOf(now - 2 * 3600 - 30)));
		assertEquals("3天前", TimeFormatter.formatElapsed(String.valueOf(now - 3 * 86400)));
	}

	@Test
	public void tabsAndPullQueryAgainInTheirOrder() throws Exception {
		place("lisi", 1, 500, 1500);
		place("zhaoliu", 1, 300, 50);
		// Puts wangwu's submission at least one whole second after the others, so the time tab has
		// a clear newest entry.
		Thread.sleep(1100);
		place("wangwu", 1, 100, 600);
		TestGame.signIn("zhangsan");
		putDevice();
		LocationHelper.getInstance().start(app);
		NearbyPlayersView view = open();
		// Score order, highest first: 500, 300, 100.
		assertEquals("李四,赵六,王五", names(view));
		view.findViewById(R.id.yj_rb_order_time).performClick();
		TestGame.idle();
		// Time order puts the latest submission, wangwu's, first.
		assertEquals("王五", names(view).split(",")[0]);
		view.findViewById(R.id.yj_rb_order_distance).performClick();
		TestGame.idle();
		// Distance order, nearest first: 50, 600, 1500 m.
		assertEquals("赵六,王五,李四", names(view));

		// player06 arrives only after the list was loaded, so it can show up only through a fresh
		// query.
		place("player06", 1, 50, 10);
		// place() signed in as player06, so the viewer signs back in before the refresh.
		TestGame.signIn("zhangsan");
		View pull = view.findViewById(R.id.yj_list_nearby_players);
		long t = SystemClock.uptimeMillis();
		// A downward drag of 390 px followed by release triggers the pull-to-refresh; the new list
		// keeps the distance order that was selected.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 200, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 400, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 400, 0));
		TestGame.idle();
		assertEquals("玩家06,赵六,王五,李四", names(view));
	}

	@Test
	public void withoutPositionOrPlayersItSaysSo() throws Exception {
		place("lisi", 1, 300, 101);
		TestGame.signIn("zhangsan");
		// No fix on the device: the screen asks for one and reports the failure.
		NearbyPlayersView view = open();
		// Without a device position the screen toasts that locating failed and shows no rows.
		assertEquals("定位失败,检查是否开启定位服务!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list(view).getChildCount());
		assertNull(LocationCache.get("location"));

		// The device has a fix: the first opening still fails, and leaves the fix for the next.
		putDevice();
		// Even with a position set, this first opening still fails, but it leaves the position in
		// the cache for the next opening.
		open();
		assertEquals("定位失败,检查是否开启定位服务!", ShadowToast.getTextOfLatestToast());
		assertNotNull(LocationCache.get("location"));
		view = open();
		assertEquals("李四", names(view));

		// Nobody else on the board.
		LeaderboardView.currentLeaderboardId = 3;
		// Board 3 has no submissions, so the query succeeds but the screen toasts that no players
		// are nearby.
		open();
		assertEquals("附近没有玩家", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineShowsNoNetworkAndATapRetriesOnceOnline() throws Exception {
		place("lisi", 1, 300, 101);
		TestGame.signIn("zhangsan");
		putDevice();
		LocationHelper.getInstance().start(app);
		// No active network, so the screen shows its no-network panel instead of querying.
		setOnline(false);
		NearbyPlayersView view = open();
		View noNetwork = view.findViewById(R.id.yj_nearby_no_network);
		assertEquals(View.VISIBLE, noNetwork.getVisibility());
		assertEquals(0, list(view).getChildCount());

		noNetwork.performClick();
		TestGame.idle();
		// A tap while still offline keeps the panel up and loads nothing.
		assertEquals(View.VISIBLE, noNetwork.getVisibility());
		assertEquals(0, list(view).getChildCount());

		setOnline(true);
		// Once online, the same tap hides the panel and loads the list.
		noNetwork.performClick();
		TestGame.idle();
		assertEquals(View.GONE, noNetwork.getVisibility());
		assertEquals("李四", names(view));
	}
}
