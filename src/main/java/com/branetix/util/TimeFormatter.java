/*
 * Turns a Unix-seconds timestamp into a short relative-age label.
 */
package com.branetix.util;

public class TimeFormatter {

	/**
	 * How long ago a timestamp (seconds since the epoch) was, e.g. 5分钟前.
	 */
	public static String formatElapsed(String timestamp) {
		// Whole minutes, truncated. For example, 7500 seconds ago gives 125 minutes, which is past
		// 60 but under 1440, so the label uses 125 / 60 = 2 hours. A future timestamp gives zero
		// or negative minutes and the first label. Non-numeric input throws NumberFormatException.
		long minutes = (System.currentTimeMillis() / 1000 - Long.parseLong(timestamp)) / 60;
		if (minutes < 1) {
			return "刚刚";
		}
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		if (minutes < 60 * 24) {
			return minutes / 60 + "小时前";
		}
		return minutes / (60 * 24) + "天前";
	}
}
