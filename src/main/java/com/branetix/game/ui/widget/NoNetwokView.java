/*
 * Builds the network-error panel by inflating yj_no_network_layout into itself, setting
 * orientation and gravity only where the attributes leave them unset.
 */
package com.branetix.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.branetix.R;

/**
 * The network-error panel: an icon above the message, from yj_no_network_layout. Screens show it
 * when offline and use it as a retry button.
 */
public class NoNetwokView extends LinearLayout {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	public NoNetwokView(Context context) {
		// With no attributes, both defaults apply: vertical and centred.
		this(context, null);
	}

	public NoNetwokView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Vertical and centred unless the layout that holds this view says otherwise.
		if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
			setOrientation(VERTICAL);
		}
		if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
			setGravity(Gravity.CENTER);
		}
		// Passing this as the root attaches the layout's views as children of this panel.
		LayoutInflater.from(context).inflate(R.layout.yj_no_network_layout, this);
	}
}
