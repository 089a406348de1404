/*
 * Keeps decoded bitmaps by URL in an LruCache that evicts the least recently used entries once
 * their summed size in kilobytes passes the limit.
 */
package com.branetix.util.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * ImageLoader's memory cache, sized in kilobytes of bitmap data.
 */
class BitmapMemoryCache extends LruCache<String, Bitmap> {

	BitmapMemoryCache(int maxKilobytes) {
		super(maxKilobytes);
	}

	@Override
	protected int sizeOf(String url, Bitmap bitmap) {
		// For example, a 100x100 ARGB_8888 bitmap of 40000 bytes counts as 39 + 1 = 40. The +1
		// stops images under 1 KB from costing nothing.
		return bitmap.getByteCount() / 1024 + 1;
	}
}
