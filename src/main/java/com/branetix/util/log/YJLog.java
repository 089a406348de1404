/*
 * Wraps android.util.Log.e; the one-argument form uses the SDK's fixed tag.
 */
package com.branetix.util.log;

import android.util.Log;

/**
 * The SDK's log: every message goes to the error level of android.util.Log.
 */
public class YJLog {

	private static final String TAG = "YJGame";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
