/*
 * Public facade of the game SDK, created lazily as a singleton. It keeps the application Context
 * in a static field that the request classes read through getContext. init must run first: it
 * stores the context, creates the RankingRequester, and sets up image loading and the AuthManager.
 * The other methods check the context and network, then show login, start the leaderboard or score
 * screens, log out, or release caches.
 */
package com.branetix.game;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.branetix.R;
import com.branetix.game.ui.SubmitScoreView;
import com.branetix.oauth.AuthManager;
import com.branetix.oauth.LoginDialog;
import com.branetix.oauth.OnLoginCallback;
import com.branetix.oauth.User;
import com.branetix.util.YjUtils;
import com.branetix.util.image.DiskCache;
import com.branetix.util.image.ImageLoader;
import com.branetix.util.log.YJLog;
import com.branetix.util.notification.ToastUtil;

public class YjGameApi{

	private static Context context= null;
	private static YjGameApi instance = null;
	private RankingRequester leaderboardManager;

	private YjGameApi() {
	}

	/**
	 * When AuthManager reports no login, logout is called to reset the session.
	 */
	private void ensureLogin() {
		if (!AuthManager.getInstance().isLoggedIn()) {
			AuthManager.getInstance().logout();
		}
	}

	private static boolean hasContext() {
		if (context == null) {
			YJLog.e("请先通过YjGameApi.init(Context context)设置上下文！");
			return false;
		}
		return true;
	}

	/**
	 * Before init this logs and returns null; request constructors pass that value straight to
	 * AuthManager.init.
	 */
	public static Context getContext() {
		if (!hasContext()) {
			return null;
		}
		return context;
	}

	public static YjGameApi getInstance() {
		if (instance == null) {
			instance = new YjGameApi();
		}
		return instance;
	}

	public User getCurrentUser() {
		return AuthManager.getInstance().getUser();
	}

	public void init(Context appContext) {
		context = appContext;
		// leaderboardManager is set together with context, so the hasContext checks elsewhere also
		// guard it.
		leaderboardManager = new RankingRequester(appContext);
		// 初始化图片加载类
		ImageLoader.getInstance().init(appContext);
		AuthManager.getInstance().init(appContext);
		// Runs after AuthManager.init, so the login check happens on an initialised AuthManager.
		ensureLogin();
	}

	public void logout() {
		// Does nothing before init or when no user is logged in.
		if (!hasContext() || getCurrentUser() == null) {
			return;
		}
		AuthManager.getInstance().logout();
	}

	public void onDestory() {
		if (!hasContext()) {
			return;
		}
		// clearCache deletes setting.xml and clears DiskCache itself; the image loader is released
		// last.
		leaderboardManager.clearCache();
		DiskCache.clear();
		ImageLoader.getInstance().release();
	}

	public void openLeaderboardUI(int[] leaderboardIds) {
		// Does not call hasContext, so before init the network check receives a null context.
		if (leaderboardIds.length == 0) {
			YJLog.e("排行榜ID不能为空！");
			return;
		}
		if (!YjUtils.isNetworkAvailable(context)) {
			ToastUtil.showImageToast(context, R.string.yj_error_network, Toast.LENGTH_LONG);
			return;
		}
		leaderboardManager.openLeaderboard(leaderboardIds);
	}

	public void openLoginWebView(OnLoginCallback callback) {
		if (!hasContext()) {
			return;
		}
		if (!YjUtils.isNetworkAvailable(context)) {
			ToastUtil.showImageToast(context, R.string.yj_error_network, Toast.LENGTH_LONG);
			return;
		}
		// With a user already logged in, the callback fires at once with that user and no dialog
		// opens.
		if (getCurrentUser() == null) {
			new LoginDialog(context, callback).show();
		} else {
			callback.onSuccess(getCurrentUser());
		}
	}

	public void openReLoginWebView(OnLoginCallback callback) {
		// Logs out first, then runs the normal login flow.
		logout();
		openLoginWebView(callback);
	}

	public void submitScoreUI(int[] leaderboardIds, int score, boolean isShow) {
		// Checks run in this order: empty ids, negative score, missing context, then no network.
		// Each failure logs or shows a toast and returns without starting the screen, and a score
		// of 0 passes.
		if (leaderboardIds.length == 0) {
			YJLog.e("排行榜ID不能为空！");
			return;
		}
		if (score < 0) {
			YJLog.e("分数不能为负数！");
			return;
		}
		if (!hasContext()) {
			return;
		}
		if (!YjUtils.isNetworkAvailable(context)) {
			ToastUtil.showImageToast(context, R.string.yj_error_network, Toast.LENGTH_LONG);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(context, SubmitScoreView.class);
		intent.putExtra("leaderboard_ids", leaderboardIds);
		intent.putExtra("score", score);
		intent.putExtra("isShow", isShow);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
