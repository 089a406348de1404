/*
 * Queued by ImageLoader.load on a memory-cache miss. On a worker thread it calls fetch, and on
 * success deliver, which caches the bitmap and posts it to the main thread.
 */
package com.branetix.util.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Runs on ImageLoader's worker: fetches one url and hands the bitmap back for the view.
 */
class ImageLoadJob implements Runnable {

	final ImageLoader imageLoader;

	private final String url;

	private final ImageView view;

	ImageLoadJob(ImageLoader loader, String url, ImageView view) {
		super();
		this.imageLoader = loader;
		this.url = url;
		this.view = view;
	}

	@Override
	public void run() {
		Bitmap bitmap = imageLoader.fetch(url);
		// A failed download or decode gives null; the view then keeps whatever it shows, and
		// nothing is cached.
		if (bitmap != null) {
			imageLoader.deliver(url, view, bitmap);
		}
	}
}
