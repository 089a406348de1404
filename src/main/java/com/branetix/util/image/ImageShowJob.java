/*
 * Last step of ImageLoader: deliver posts this to the main looper, the thread on which touching
 * the view is allowed.
 */
package com.branetix.util.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Runs on the main thread: shows the bitmap only if the view still wants that url, since list
 * rows are reused for other players while the image loads.
 */
class ImageShowJob implements Runnable {

	private final String url;

	private final ImageView view;

	private final Bitmap bitmap;

	ImageShowJob(String url, ImageView view, Bitmap bitmap) {
		super();
		this.url = url;
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// Calling equals on the url handles a null tag, which load leaves for a null url, by
		// returning false.
		if (url.equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}
}
