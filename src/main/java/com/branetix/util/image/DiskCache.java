/*
 * Stores the raw bytes of downloaded images and decodes them back into Bitmaps for ImageLoader's
 * worker threads. init sets the folder, and each later init moves it. get, put and clear are
 * synchronized on the class, so only one thread reads, writes or deletes files at a time. The
 * folder is created on the first put, not by init.
 */
package com.branetix.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.branetix.util.log.YJLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The one on-disk image cache: a folder under the app's cache dir, one file per url, named by
 * the MD5 of the url. Does nothing until init has given it a context.
 */
public class DiskCache {

	private static final String TAG = "DiskCache";

	private static final String DIR_NAME = "yj_images";

	/**
	 * Written only by init and read only under the class lock, so workers see the latest folder.
	 */
	private static File dir;

	private DiskCache() {
	}

	static synchronized void init(Context context) {
		dir = new File(context.getCacheDir(), DIR_NAME);
	}

	/**
	 * The cached image of url, or null.
	 */
	static synchronized Bitmap get(String url) {
		if (dir == null) {
			return null;
		}
		File file = new File(dir, fileName(url));
		// A miss here leads fetch on to the network.
		if (!file.isFile()) {
			return null;
		}
		// decodeFile gives null for a corrupt or unreadable file, which fetch treats as a miss; it
		// then downloads and overwrites the file.
		return BitmapFactory.decodeFile(file.getPath());
	}

	static synchronized void put(String url, byte[] data) {
		// mkdirs runs only when the folder is missing. If it cannot be made, the bytes are dropped
		// and the image is simply fetched again next time.
		if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
			return;
		}
		try {
			// A file already there for the same url is replaced.
			FileOutputStream out = new FileOutputStream(new File(dir, fileName(url)));
			out.write(data);
			out.close();
		} catch (IOException e) {
			// A failed write is only logged; the caller still gets its decoded bitmap.
			YJLog.e(TAG, "图片缓存写入失败: " + e.getMessage());
		}
	}

	/**
	 * Deletes every cached file. The folder stays, so later puts work.
	 */
	public static synchronized void clear() {
		if (dir == null) {
			return;
		}
		// listFiles gives null when the folder does not exist yet, for example before the first
		// put.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			// The result of delete is not checked, so a file that cannot be removed stays and is
			// still served by get.
			files[i].delete();
		}
	}

	private static String fileName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				// OR-ing in 0x100 makes every byte print as three hex digits, and substring(1)
				// keeps the last two. For example, 0x0a becomes "10a" and then "0a", so the 16
				// digest bytes always give 32 characters.
				name.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
			}
			return name.toString();
		} catch (NoSuchAlgorithmException e) {
			// The hashCode fallback gives at most 8 hex characters.
			return Integer.toHexString(url.hashCode());
		} catch (IOException e) {
			return Integer.toHexString(url.hashCode());
		}
	}
}
