/*
 * Shows short messages. Either a plain system toast, or a custom toast whose whole view is the
 * inflated yj_toast_img layout with the text put in its message TextView.
 */
package com.branetix.util.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.branetix.R;

public class ToastUtil {

	public static void showImageToast(Context context, int resId, int duration) {
		// Resolves the string resource first, then uses the String overload.
		showImageToast(context, context.getString(resId), duration);
	}

	/**
	 * A toast drawn with the yj_toast_img layout.
	 */
	public static void showImageToast(Context context, String text, int duration) {
		// No parent is given: the inflated view becomes the Toast's whole content, not part of a
		// layout.
		View view = LayoutInflater.from(context).inflate(R.layout.yj_toast_img, null);
		((TextView) view.findViewById(R.id.message)).setText(text);
		Toast toast = new Toast(context);
		toast.setView(view);
		// The duration is passed through unchanged, so callers pass Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		toast.setDuration(duration);
		toast.show();
	}

	public static void showToastShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
