/*
 * Static helpers that the SDK's screens and requests use: connectivity and installed-package
 * checks, avatar URLs built from a uid, and the app key and secret read from the root element of
 * the yj_score_conf XML resource. Each call parses the resource again; nothing is cached.
 */
package com.branetix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branetix.R;
import com.branetix.util.log.YJLog;

import org.xmlpull.v1.XmlPullParser;

public class YjUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// False both when there is no active network and when one exists but is not connected yet.
		return info != null && info.isConnected();
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for an absent package, and that is the
			// only thing turned into false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 头像地址: the avatar service (setting yj.avatar.url) followed by the user id.
	 */
	public static String buildImageUrl(String uid) {
		// A system property set at runtime replaces the default base. The uid is appended as-is,
		// so the base must end with its own separator.
		return System.getProperty("yj.avatar.url", "https://avatar.api.example/") + uid;
	}

	public static String getAppKey(Context context) {
		return readConf(context, "appKey");
	}

	public static String getAppSecret(Context context) {
		return readConf(context, "appSecret");
	}

	/**
	 * Reads one attribute of the root element of res/xml/yj_score_conf.xml, which the game
	 * overrides with its own key and secret.
	 */
	private static String readConf(Context context, String name) {
		// The parser is always closed in the finally block, even after a successful return.
		XmlResourceParser parser = context.getResources().getXml(R.xml.yj_score_conf);
		try {
			// Skips the document start and anything else before the first START_TAG, which is the
			// root element, so its attributes are read.
			while (parser.next() != XmlPullParser.START_TAG) {
			}
			// getAttributeValue returns null when the root has no attribute of that name, so a
			// missing key or secret also comes back as null.
			return parser.getAttributeValue(null, name);
		} catch (Exception e) {
			YJLog.e("YjUtils", "读取yj_score_conf出错," + e.getMessage());
			// Any parse failure is logged and reported as null, the same result as a missing
			// attribute.
			return null;
		} finally {
			parser.close();
		}
	}
}
