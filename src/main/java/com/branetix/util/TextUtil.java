/*
 * Gives a fixed placeholder label for null or empty text, and any other text unchanged.
 */
package com.branetix.util;

public class TextUtil {

	/**
	 * 空的资料显示为"未设置".
	 */
	public static String orUnset(String text) {
		if (text == null || text.length() == 0) {
			return "未设置";
		}
		return text;
	}
}
