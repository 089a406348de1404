/*
 * Displays a default avatar, then hands the view to ImageLoader's shared instance to load a remote
 * image.
 */
package com.branetix.game.ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.branetix.R;
import com.branetix.util.image.ImageLoader;

/**
 * An avatar: the default avatar until setImageUrl's image has loaded.
 */
public class SmartImageView extends ImageView {

	private static final int DEFAULT_IMAGE = R.drawable.yj_ic_default_user_62;

	public SmartImageView(Context context) {
		super(context);
		// A view built in code always starts on the default avatar.
		setImageResource(DEFAULT_IMAGE);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A src given by the layout is kept.
		if (getDrawable() == null) {
			setImageResource(DEFAULT_IMAGE);
		}
	}

	/**
	 * Shows the default avatar at once, so a reused row never shows the previous player's face.
	 */
	public void setImageUrl(String url) {
		setImageResource(DEFAULT_IMAGE);
		// This view is passed as the loader's target, so the loaded image lands on it.
		ImageLoader.getInstance().load(url, this);
	}
}
