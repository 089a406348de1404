/*
 * Activity that shows one ranking page per leaderboard id in a ViewPager, with a top bar holding a
 * back button and a drop-down menu. onCreate reads the ids from the launching intent and then
 * takes one of three paths: a tappable no-network panel, a login dialog when there is no current
 * user, or loading the pages directly. Login success, the retry panel and the handler's no-user
 * message all lead back to loadRankingPages or showLoginDialog. The small listener classes hold
 * this activity and reach its package-private fields directly. The static currentLeaderboardId is
 * shared with the nearby-players screens.
 */
package com.branetix.game.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branetix.R;
import com.branetix.game.YjGameApi;
import com.branetix.game.ui.ranking.MainRankingView;
import com.branetix.game.ui.widget.NoNetwokView;
import com.branetix.oauth.LoginDialog;
import com.branetix.util.ResourceUtil;
import com.branetix.util.YjUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardView extends Activity {

	ViewPager viewPager;

	/**
	 * Shared across activities: the nearby-players classes read it as the leaderboard to query,
	 * and loadRankingPages resets it to the first id.
	 */
	public static int currentLeaderboardId;

	private LoginDialog loginDialog;

	/**
	 * Filled from the intent in readLeaderboardIds. loadRankingPages reads index zero, so the
	 * array must be non-null and non-empty by then.
	 */
	static int[] leaderboardIds;

	/**
	 * Built once in initMoreMenu. The menu item and touch listeners dismiss it directly.
	 */
	PopupWindow moreMenu;

	NoNetwokView noNetworkView;

	private View moreMenuView;

	ImageButton moreButton;

	private ImageButton backButton;

	/**
	 * Inflates the two-item menu and fills each item by child index, with the icon at 0 and the
	 * label at 1. Both items share one click listener that tells them apart by view id.
	 */
	private void initMoreMenu(LayoutInflater inflater) {
		moreMenuView = inflater.inflate(R.layout.yj_more_three_item, null);
		LinearLayout moreItemOne = (LinearLayout) moreMenuView
				.findViewById(R.id.yj_more_item_one);
		ImageView moreItemOneIcon = (ImageView) moreItemOne.getChildAt(0);
		moreItemOneIcon.setImageResource(R.drawable.yj_more_to_gc);
		TextView moreItemOneText = (TextView) moreItemOne.getChildAt(1);
		moreItemOneText.setText(this.getResources().getText(
				R.string.yj_topbar_gamecenter));
		moreItemOne.setOnClickListener(moreItemClickListener);

		LinearLayout moreItemTwo = (LinearLayout) moreMenuView
				.findViewById(R.id.yj_more_item_two);
		ImageView moreItemTwoIcon = (ImageView) moreItemTwo.getChildAt(0);
		moreItemTwoIcon.setImageResource(R.drawable.yj_more_around);
		TextView moreItemTwoText = (TextView) moreItemTwo.getChildAt(1);
		moreItemTwoText.setText(this.getResources().getText(
				R.string.yj_topbar_aroundplayer));
		moreItemTwo.setOnClickListener(moreItemClickListener);

		moreMenu = new PopupWindow(moreMenuView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// PopupWindow only reacts to touches outside it when a background is set, so an empty
		// drawable is supplied.
		moreMenu.setBackgroundDrawable(new BitmapDrawable());
		moreMenu.setOutsideTouchable(true);
		moreMenu.setAnimationStyle(android.R.style.Animation_Dialog);
		moreMenu.update();
		moreMenu.setTouchable(true);
		moreMenu.setFocusable(true);
		moreMenu.setOnDismissListener(new MenuDismissListener(this));
		moreMenu.setTouchInterceptor(new MenuTouchListener(this));
	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener already exists
	 * when initMoreMenu attaches it.
	 */
	private View.OnClickListener moreItemClickListener = new MoreMenuItemListener(
			this);

	/**
	 * The guard stops a second click from re-showing a menu that is already open.
	 */
	void showMoreMenu(View view) {
		if (!moreMenu.isShowing()) {
			moreMenu.showAsDropDown(view);
		}
	}

	/**
	 * One dialog is reused across calls, so repeated no-user messages show the same dialog instead
	 * of stacking new ones.
	 */
	final void showLoginDialog() {
		if (loginDialog == null) {
			loginDialog = new LoginDialog(this, new LoginCallback(this));
		}
		if (!loginDialog.isShowing()) {
			loginDialog.show();
		}
	}

	/**
	 * Handed to every ranking page so that pages can post the no-user message back to this
	 * activity.
	 */
	private Handler rankingHandler = new LeaderboardHandler(this);

	/**
	 * Builds one MainRankingView per id, passing its index, id and the total count. For example,
	 * ids {5, 9} give pages (0, 5, 2) and (1, 9, 2), and the current id becomes 5. A fresh adapter
	 * replaces any earlier one, so calling this again after login or a retry rebuilds every page.
	 */
	final void loadRankingPages() {
		List<MainRankingView> views = new ArrayList<MainRankingView>();
		int len = leaderboardIds.length;
		for (int i = 0; i < len; i++) {
			MainRankingView mainRankingView = new MainRankingView(this);
			mainRankingView.setHandler(rankingHandler);
			mainRankingView.setTopRanking(i,
					leaderboardIds[i], len);
			views.add(mainRankingView);
		}
		currentLeaderboardId = leaderboardIds[0];
		RankingPagerAdapter rankingPagerAdapter = new RankingPagerAdapter(this,
				this, views);
		viewPager.setAdapter(rankingPagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(ResourceUtil.getLayoutId("yj_panel_ranking_main"));
		YjGameApi.getInstance().init(this);
		initViewsAndData();
		// When offline, only the retry panel is wired here. The pages load later, when
		// NoNetworkRetryListener finds a connection.
		if (!YjUtils.isNetworkAvailable(this)) {
			noNetworkView.setVisibility(View.VISIBLE);
			noNetworkView.setOnClickListener(new NoNetworkRetryListener(this));
		} else {
			if (YjGameApi.getInstance().getCurrentUser() == null) {
				showLoginDialog();
			} else {
				loadRankingPages();
			}
		}
	}

	/**
	 * Views are found and listeners bound before the ids are read, and both steps finish before
	 * any page can load.
	 */
	private void initViewsAndData() {
		initViews();
		readLeaderboardIds();
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.yj_scroll_group);
		RelativeLayout rankingTopBar = (RelativeLayout) findViewById(R.id.yj_ranking_top_bar);
		backButton = (ImageButton) rankingTopBar
				.findViewById(R.id.yj_btn_go_back);
		moreButton = (ImageButton) rankingTopBar
				.findViewById(R.id.yj_btn_go_more);
		LayoutInflater inflater = LayoutInflater.from(this);
		this.initMoreMenu(inflater);
		noNetworkView = (NoNetwokView) findViewById(R.id.yj_msg_no_network);
		bindClickListeners();
	}

	/**
	 * getIntArrayExtra returns null when the extra is absent, which leaves leaderboardIds null.
	 */
	private void readLeaderboardIds() {
		leaderboardIds = getIntent().getIntArrayExtra("leaderboard_ids");
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		moreButton.setOnClickListener(new MoreButtonListener(this));
	}
}
