/*
 * Drives the SDK from a host activity: onCreate starts GameServer and initialises YjGameApi, and
 * play stores a score and opens sign-in. The OnLoginCallback answer then either submits that score
 * to both boards or prints a failure line. showLeaderboard opens the same boards, and onDestroy
 * releases the SDK before stopping the server.
 */
package com.branetix.example;

import android.app.Activity;
import android.os.Bundle;

import com.branetix.game.YjGameApi;
import com.branetix.oauth.OnLoginCallback;
import com.branetix.oauth.User;
import com.branetix.stub.GameServer;

/**
 * A game's part: it starts the stand-in servers, initialises the SDK, signs the player in, then
 * submits its score and shows the leaderboard.
 */
public class ExampleGame extends Activity implements OnLoginCallback {

	static final int[] BOARDS = { 1, 2 };

	GameServer server;

	/**
	 * Set by play before sign-in opens, because onSuccess reads it later.
	 */
	int score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			server = GameServer.start();
		} catch (java.io.IOException e) {
			// onCreate cannot throw a checked exception, so a failed start is rethrown unchecked
			// and the activity never reaches SDK set-up.
			throw new RuntimeException(e);
		}
		server.pointSettings();
		YjGameApi.getInstance().init(this);
	}

	void play(int score) {
		this.score = score;
		YjGameApi.getInstance().openLoginWebView(this);
	}

	@Override
	public void onSuccess(User user) {
		System.out.println("登录: " + user.getNickName() + " (uid " + user.getUid() + ")");
		YjGameApi.getInstance().submitScoreUI(BOARDS, score, true);
	}

	@Override
	public void onFailed() {
		System.out.println("登录失败");
	}

	void showLeaderboard() {
		YjGameApi.getInstance().openLeaderboardUI(BOARDS);
	}

	@Override
	protected void onDestroy() {
		YjGameApi.getInstance().onDestory();
		server.stop();
		super.onDestroy();
	}
}
