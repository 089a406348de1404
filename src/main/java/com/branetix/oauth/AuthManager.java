/*
 * Keeps one process-wide sign-in session. init loads the uid, token and nickname from the yj_oauth
 * preferences, save and logout write them back and update the fields, and the getters and
 * buildAuthRequest read the copy in memory. Every method synchronizes on the single instance, so a
 * reader never sees a half-written session.
 */
package com.branetix.oauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.branetix.game.message.ApiHeader;
import com.branetix.util.YjUtils;

/**
 * Holds the signed-in session (uid, access token, nickname), kept in SharedPreferences so that it
 * outlives the process.
 */
public class AuthManager {

	private static final String PREFS = "yj_oauth";

	private static AuthManager instance = null;

	private Context context;

	private String uid;

	private String accessToken;

	private String nickName;

	private AuthManager() {
	}

	/**
	 * Created lazily under the class lock, so concurrent first calls share one instance.
	 */
	public static synchronized AuthManager getInstance() {
		if (instance == null) {
			instance = new AuthManager();
		}
		return instance;
	}

	/**
	 * Loads the saved session.
	 */
	public synchronized void init(Context ctx) {
		// Must run before save, logout or buildAuthRequest, which all use this context; only the
		// application context is kept.
		context = ctx.getApplicationContext();
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		uid = prefs.getString("uid", null);
		accessToken = prefs.getString("access_token", null);
		nickName = prefs.getString("nick", null);
	}

	synchronized void save(String uid, String accessToken, String nickName) {
		// commit writes synchronously, so the session is on disk before the fields change and
		// before the caller continues.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("uid", uid)
				.putString("access_token", accessToken).putString("nick", nickName).commit();
		this.uid = uid;
		this.accessToken = accessToken;
		this.nickName = nickName;
	}

	public synchronized boolean isLoggedIn() {
		// The nickname is optional; a session needs only the uid and the token.
		return uid != null && accessToken != null;
	}

	public synchronized User getUser() {
		if (!isLoggedIn()) {
			return null;
		}
		// Builds a new User on each call.
		return new User(uid, nickName);
	}

	public synchronized String getUid() {
		return uid;
	}

	public synchronized String getAccessToken() {
		return accessToken;
	}

	public synchronized void logout() {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
		uid = null;
		accessToken = null;
		nickName = null;
	}

	/**
	 * The header of every ranking request: the session and the game's key and secret.
	 */
	public synchronized ApiHeader buildAuthRequest() {
		return new ApiHeader(uid, accessToken, YjUtils.getAppKey(context), YjUtils.getAppSecret(context));
	}
}
