/*
 * Drives LeaderboardView through YjGameApi.openLeaderboardUI on Robolectric. Scores are submitted
 * first through RankingRequester, the activity is built from the intent the SDK fired, and the
 * main looper is drained so the page loads land. The helpers reach inside the screen: the pager
 * adapter's pages list by reflection, header and row views rebuilt from the list's wrapped
 * adapter, and the resource a drawable was created from. The seeded player signed in with the
 * first name has uid 1001, and the second 1002.
 */
package com.branetix.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branetix.R;
import com.branetix.TestGame;
import com.branetix.game.RankingRequester;
import com.branetix.game.YjGameApi;
import com.branetix.game.message.RankingSetting;
import com.branetix.game.ui.ranking.MainRankingView;
import com.branetix.game.ui.ranking.SettingFileService;
import com.branetix.oauth.AuthManager;
import com.branetix.stub.GameServer;
import com.branetix.util.YjUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.List;
import java.util.Vector;

/** The leaderboard screen, opened through YjGameApi.openLeaderboardUI, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardViewTest {

	Application app;

	@Before
	public void setUp() throws Exception {
		app = TestGame.start();
	}

	@After
	public void tearDown() {
		TestGame.stop();
	}

	void score(String name, int[] ids, int score) throws Exception {
		TestGame.signIn(name);
		// Passing no callback means the server-side score is all that matters; the AsyncTask has
		// run by the time this returns.
		new RankingRequester(app).submitScore(ids, score, null, null, null);
	}

	LeaderboardView open(int... ids) {
		YjGameApi.getInstance().openLeaderboardUI(ids);
		// Null when openLeaderboardUI started no activity, for example while offline.
		LeaderboardView view = TestGame.startNext(LeaderboardView.class);
		// Lets the page requests' posted results reach the views before a test reads them.
		TestGame.idle();
		return view;
	}

	static MainRankingView page(LeaderboardView view, int index) {
		// The pager adapter keeps its pages in a non-public field named pages, read by reflection.
		return (MainRankingView) ((List) ReflectionHelpers.getField(view.viewPager.getAdapter(), "pages"))
				.get(index);
	}

	static String text(View parent, int include, int id) {
		View holder = include == 0 ? parent : parent.findViewById(include);
		return ((TextView) holder.findViewById(id)).getText().toString();
	}

	static String title(MainRankingView page) {
		// The page group's first child is the board title, and its second is the row of page dots.
		return ((TextView) ((ViewGroup) page.findViewById(R.id.yj_ranking_page_group)).getChildAt(0)).getText() + "";
	}

	static ListView list(MainRankingView page) {
		return (ListView) page.findViewById(R.id.yj_ranking_lb_list);
	}

	/** The rows below the player's own, as the list draws them. */
	static View[] rows(MainRankingView page) {
		ListView list = list(page);
		// The list wraps its row adapter in a HeaderViewListAdapter. The wrapped one counts only
		// ranking rows, and getView with no convertView builds a fresh row for each.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		View[] views = new View[rows.getCount()];
		for (int i = 0; i < views.length; i++) {
			views[i] = rows.getView(i, null, list);
		}
		return views;
	}

	static int res(View view) {
		// ImageViews are judged by their drawable and other views by their background.
		// getCreatedFromResId gives the resource that drawable was loaded from.
		return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground())
				.getCreatedFromResId();
	}

	/** Waits, at most 5 s, for the worker to bring the avatar, and tells whether it is that player's. */
	static boolean showsAvatarOf(View row, String uid) throws Exception {
		ImageView face = (ImageView) row.findViewById(R.id.yj_image_lb_face);
		// The default face means the avatar has not arrived yet. Each of up to 100 polls sleeps 50
		// ms and drains the main looper, so the worker's posted ImageShowJob can run.
		for (int i = 0; i < 100 && res(face) == R.drawable.yj_ic_default_user_62; i++) {
			Thread.sleep(50);
			TestGame.idle();
		}
		// Compares the top-left pixel with the image the avatar URL serves directly, so the check
		// is that it is this player's picture, not just any picture.
		int expected = BitmapFactory.decodeStream(new URL(YjUtils.buildImageUrl(uid)).openStream()).getPixel(0, 0);
		return ((BitmapDrawable) face.getDrawable()).getBitmap().getPixel(0, 0) == expected;
	}

	Intent next() {
		// Removes and returns the next started-activity intent, or null.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void showsEachBoardWithItsTitleThePlayersRowAndTheList() throws Exception {
		score("lisi", new int[] { 1 }, 800);
		score("zhangsan", new int[] { 1 }, 600);
		// Opening boards 1 and 2 gives one page each, built as MainRankingView.
		LeaderboardView view = open(1, 2);
		assertEquals(2, view.viewPager.getAdapter().getCount());
		MainRankingView first = page(view, 0);
		assertEquals("无尽模式", title(first));
		View self = first.findViewById(R.id.yj_include_rank_self);
		assertEquals(View.VISIBLE, self.getVisibility());
		// 1002's 800 is ahead, so 1001's own row shows rank 2 with its score, nickname and area.
		assertEquals("2", text(self, 0, R.id.yj_text_lb_rank));
		assertEquals("600", text(self, 0, R.id.yj_text_lb_score));
		assertEquals("张三", text(self, 0, R.id.yj_text_lb_username));
		assertEquals("北京市", text(self, 0, R.id.yj_text_lb_useraddress));
		assertTrue(showsAvatarOf(self, "1001"));
		View[] rows = rows(first);
		// The list also holds the player's own row, so two rows come after the header, with 1002
		// first.
		assertEquals(2, rows.length);
		assertEquals("李四", text(rows[0], 0, R.id.yj_text_lb_username));
		assertEquals("800", text(rows[0], 0, R.id.yj_text_lb_score));
		assertEquals("上海市", text(rows[0], 0, R.id.yj_text_lb_useraddress));
		assertTrue(showsAvatarOf(rows[0], "1002"));

		// Position 1, because the header takes position 0. The row's uid goes to
		// ProfileSettingView as the userid extra.
		list(first).performItemClick(rows[0], 1, 0);
		Intent profile = next();
		assertEquals(ProfileSettingView.class.getName(), profile.getComponent().getClassName());
		assertEquals("1002", profile.getStringExtra("userid"));
		// Tapping the player's own row opens the same profile screen for 1001.
		self.performClick();
		assertEquals("1001", next().getStringExtra("userid"));

		MainRankingView second = page(view, 1);
		// Board 2 has no scores, so the own row is hidden and both empty messages show.
		assertEquals("未进入榜单！", text(second, R.id.yj_include_rank_empty, R.id.yj_text_empty));
		assertEquals(View.GONE, second.findViewById(R.id.yj_include_rank_self).getVisibility());
		assertEquals("暂时没有排行榜！", text(second, R.id.yj_include_ranking_more_msg, R.id.yj_text_empty));
		assertEquals(0, rows(second).length);
	}

	@Test
	public void swipingSetsTheBoardAndLoadMoreFetchesItsNextPage() throws Exception {
		for (int i = 6; i <= 25; i++) {
			// Twenty players plus 1001 score on board 2, so its first page fills all 20 rows and
			// rank 21 is left for page 2.
			score(String.format("player%02d", i), new int[] { 2 }, i * 10);
		}
		score("zhangsan", new int[] { 2 }, 5);
		LeaderboardView view = open(1, 2);
		// The static currentLeaderboardId follows the pager, starting at the first id and changing
		// on a swipe.
		assertEquals(1, LeaderboardView.currentLeaderboardId);
		view.viewPager.setCurrentItem(1);
		TestGame.idle();
		assertEquals(2, LeaderboardView.currentLeaderboardId);
		MainRankingView second = page(view, 1);
		View[] rows = rows(second);
		assertEquals(20, rows.length);
		int[] badges = { R.drawable.yj_ranking_first, R.drawable.yj_ranking_second, R.drawable.yj_ranking_third,
				R.drawable.yj_ranking_more };
		// Ranks 1 to 3 each get their own badge, and rank 4 on shares the yj_ranking_more
		// background.
		for (int i = 0; i < 4; i++) {
			assertEquals(badges[i], res(rows[i].findViewById(R.id.yj_text_lb_rank)));
		}
		TextView more = (TextView) second.findViewById(R.id.yj_btn_listview_loadmore);
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals("点击查看更多", more.getText().toString());
		// The list is scrolled to its end and the main looper drained before load-more is tapped.
		list(second).setSelection(20);
		TestGame.idle();
		more.performClick();
		TestGame.idle();
		rows = rows(second);
		// Page 2 adds rank 21, 1001's row. Since no further page exists, the load-more button then
		// goes away.
		assertEquals(21, rows.length);
		assertEquals("21", text(rows[20], 0, R.id.yj_text_lb_rank));
		assertEquals("张三", text(rows[20], 0, R.id.yj_text_lb_username));
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void titlesComeFromTheSettingsFetchedOnceAndThenFromSettingXml() throws Exception {
		TestGame.signIn("zhangsan");
		// On this first open the three titles come from the settings fetched from the server.
		LeaderboardView view = open(1, 2, 3);
		assertEquals("无尽模式", title(page(view, 0)));
		assertEquals("限时挑战", title(page(view, 1)));
		assertEquals("闯关模式", title(page(view, 2)));
		ViewGroup dots = (ViewGroup) ((ViewGroup) page(view, 1).findViewById(R.id.yj_ranking_page_group)).getChildAt(1);
		// Three pages give three dots, and on the page at index 1 only the second dot is selected.
		assertEquals(3, dots.getChildCount());
		assertEquals(R.drawable.yj_page_point_unselected, res(dots.getChildAt(0)));
		assertEquals(R.drawable.yj_page_point_selected, res(dots.getChildAt(1)));

		// The fetched settings were also written through SettingFileService and come back in board
		// order.
		Vector cached = SettingFileService.loadSettings(app);
		assertEquals(3, cached.size());
		assertEquals("限时挑战", ((RankingSetting) cached.get(1)).getRankingName());
		((RankingSetting) cached.get(1)).setRankingName("缓存的名字");
		SettingFileService.saveSettings(app, cached);
		// After the saved copy is changed, a new open shows the changed name, so the titles now
		// come from the saved settings and not from another fetch.
		assertEquals("缓存的名字", title(page(open(2), 0)));
	}

	@Test
	public void topBarBackClosesAndMoreOpensGameCenterOrNearby() throws Exception {
		TestGame.signIn("zhangsan");
		LeaderboardView view = open(1, 2);
		view.viewPager.setCurrentItem(1);
		view.moreButton.performClick();
		// The more button opens a popup menu and stays selected while it shows.
		assertTrue(view.moreMenu.isShowing());
		assertTrue(view.moreButton.isSelected());
		View menu = view.moreMenu.getContentView();
		menu.findViewById(R.id.yj_more_item_one).performClick();
		// With no game-center package installed, the first item opens the game-center web page as
		// an ACTION_VIEW intent.
		Intent web = next();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://gamecenter.example", web.getDataString());
		// Each menu choice dismisses the popup and clears the button's selected state.
		assertFalse(view.moreMenu.isShowing());
		assertFalse(view.moreButton.isSelected());

		PackageInfo center = new PackageInfo();
		center.packageName = "com.m4399.gamecenter";
		// Registers an installed package with a launcher activity, so the first item can resolve
		// and start that activity instead.
		shadowOf(app.getPackageManager()).installPackage(center);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = center.packageName;
		launcher.activityInfo.name = "com.m4399.gamecenter.Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(center.packageName),
				launcher);
		view.moreButton.performClick();
		menu.findViewById(R.id.yj_more_item_one).performClick();
		assertEquals("com.m4399.gamecenter.Main", next().getComponent().getClassName());

		view.moreButton.performClick();
		menu.findViewById(R.id.yj_more_item_two).performClick();
		// The second item opens NearbyPlayersView; the board id stays the one from the current
		// page.
		assertEquals(NearbyPlayersView.class.getName(), next().getComponent().getClassName());
		assertEquals(2, LeaderboardView.currentLeaderboardId);
		assertFalse(view.moreMenu.isShowing());

		// The top bar's back button finishes the screen.
		view.findViewById(R.id.yj_btn_go_back).performClick();
		assertTrue(view.isFinishing());
	}

	@Test
	public void offlineShowsTheNoNetworkViewAndATapOnlineLoadsThePages() throws Exception {
		TestGame.signIn("zhangsan");
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// The shadow ConnectivityManager reports no active network, so YjUtils.isNetworkAvailable
		// returns false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		YjGameApi.getInstance().openLeaderboardUI(new int[0]);
		// While offline, neither an empty id list nor board 1 starts an activity, and the image
		// toast with the network error appears.
		assertNull(next());
		YjGameApi.getInstance().openLeaderboardUI(new int[] { 1 });
		assertNull(next());
		assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.yj_error_network), R.id.message));

		shadowOf(connectivity).setActiveNetworkInfo(online);
		YjGameApi.getInstance().openLeaderboardUI(new int[] { 1 });
		// The network drops after the intent is sent, so the screen is created offline and shows
		// its no-network view without a pager adapter.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		LeaderboardView view = TestGame.startNext(LeaderboardView.class);
		assertEquals(View.VISIBLE, view.noNetworkView.getVisibility());
		assertNull(view.viewPager.getAdapter());
		// Tapping the view while still offline changes nothing.
		view.noNetworkView.performClick();
		assertEquals(View.VISIBLE, view.noNetworkView.getVisibility());
		assertNull(view.viewPager.getAdapter());

		shadowOf(connectivity).setActiveNetworkInfo(online);
		// Back online, a tap hides the view and loads the pages. 1001 has no score on board 1, so
		// the empty message shows.
		view.noNetworkView.performClick();
		TestGame.idle();
		assertEquals(View.GONE, view.noNetworkView.getVisibility());
		assertEquals("无尽模式", title(page(view, 0)));
		assertEquals("未进入榜单！", text(page(view, 0), R.id.yj_include_rank_empty, R.id.yj_text_empty));
	}

	@Test
	public void withoutAValidSessionTheLoginDialogOpensAndThePagesLoadAfterSignIn() throws Exception {
		score("zhangsan", new int[] { 1 }, 300);
		// Without a session, opening the screen shows the login dialog and leaves the pager empty
		// until sign-in.
		YjGameApi.getInstance().logout();
		LeaderboardView view = open(1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(view.viewPager.getAdapter());
		// Completing the dialog's page loads the pages, showing the earlier score of 300.
		TestGame.browse("zhangsan");
		assertEquals("300", text(page(view, 0), R.id.yj_include_rank_self, R.id.yj_text_lb_score));

		TestGame.server.stop();
		TestGame.server = GameServer.start();
		TestGame.server.pointSettings();
		view = open(1);
		// After a server restart the old token is refused. The SDK clears it and shows the dialog
		// again, and the new server has no scores.
		assertNull(AuthManager.getInstance().getAccessToken());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TestGame.browse("zhangsan");
		assertEquals("未进入榜单！", text(page(view, 0), R.id.yj_include_rank_empty, R.id.yj_text_empty));

		YjGameApi.getInstance().logout();
		view = open(1);
		// Cancelling the login dialog finishes the screen.
		ShadowDialog.getLatestDialog().cancel();
		TestGame.idle();
		assertTrue(view.isFinishing());
	}

	@Test
	public void aBoardTheServerLacksSaysSo() throws Exception {
		TestGame.signIn("zhangsan");
		LeaderboardView view = open(1, 7);
		// An id the server does not know gets a page whose first child is a message naming the id,
		// while the known board still loads.
		assertEquals("当前排行榜不存在！ID:7", ((TextView) page(view, 1).getChildAt(0)).getText().toString());
		assertEquals("未进入榜单！", text(page(view, 0), R.id.yj_include_rank_empty, R.id.yj_text_empty));
	}
}
