/*
 * Robolectric tests for avatar loading, where each test starts the test game in setUp and stops it
 * in tearDown. Each builds a SmartImageView for an avatar URL and uses loaded() to poll until the
 * view no longer shows the default avatar drawable. The first test checks that the load runs on a
 * worker that has to wait for the DiskCache monitor. It then checks that later views get the image
 * from memory while the server is stopped, and from disk after the loader is released and
 * initialised again. The second test checks that onDestory deletes setting.xml and the disk-cached
 * image.
 */
package com.branetix.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.branetix.R;
import com.branetix.TestGame;
import com.branetix.game.YjGameApi;
import com.branetix.game.ui.widget.image.SmartImageView;
import com.branetix.util.YjUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;

/**
 * Avatars: SmartImageView shows the default avatar, then the image that ImageLoader fetches
 * through its memory cache, DiskCache and HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	Application app;

	@Before
	public void setUp() throws Exception {
		app = TestGame.start();
	}

	@After
	public void tearDown() {
		TestGame.stop();
	}

	/**
	 * True while the view shows the drawable built from the default avatar resource, which
	 * Robolectric's shadow records as its resource id.
	 */
	static boolean isDefault(SmartImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.yj_ic_default_user_62;
	}

	/**
	 * Images are compared by their top-left pixel only, and the cast fails unless the view holds a
	 * BitmapDrawable.
	 */
	static int pixel(SmartImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	/** Waits, at most 5 s, for the worker to bring the image to the view. */
	static SmartImageView loaded(SmartImageView view) throws Exception {
		// 100 rounds of 50 ms make the 5 s limit, with TestGame.idle() called after each sleep. On
		// timeout the view is returned still showing the default, so the caller's assertion fails.
		for (int i = 0; i < 100 && isDefault(view); i++) {
			Thread.sleep(50);
			TestGame.idle();
		}
		return view;
	}

	SmartImageView show(String url) {
		SmartImageView view = new SmartImageView(app);
		view.setImageUrl(url);
		return view;
	}

	@Test
	public void avatarLoadsOffTheUiThreadThenComesFromTheCaches() throws Exception {
		String url = YjUtils.buildImageUrl("1003");
		// The expected pixel, read straight from the server before anything is cached.
		int avatar = BitmapFactory.decodeStream(new URL(url).openStream()).getPixel(0, 0);
		SmartImageView first = new SmartImageView(app);
		assertTrue(isDefault(first));
		synchronized (DiskCache.class) {
			// The worker waits here for DiskCache; a fetch on this (UI) thread would not.
			first.setImageUrl(url);
			assertNull(DiskCache.get(url));
		}
		// The view is still the default after setImageUrl returned, so the image was not set on
		// this thread.
		assertTrue(isDefault(first));
		assertEquals(avatar, pixel(loaded(first)));

		// With the server stopped, every later image must come from a cache.
		TestGame.server.stop();
		// There is no loaded() wait here, so the image must already be set when setImageUrl
		// returns.
		assertEquals(avatar, pixel(show(url)));
		// Without the memory cache, the file that DiskCache kept.
		ImageLoader.getInstance().release();
		ImageLoader.getInstance().init(app);
		SmartImageView fromDisk = show(url);
		assertTrue(isDefault(fromDisk));
		assertEquals(avatar, pixel(loaded(fromDisk)));
	}

	@Test
	public void onDestoryClearsTheSettingsAndTheImageCaches() throws Exception {
		String url = YjUtils.buildImageUrl("1003");
		assertFalse(isDefault(loaded(show(url))));
		assertNotNull(DiskCache.get(url));
		// An empty settings file that onDestory is expected to delete.
		app.openFileOutput("setting.xml", 0).close();

		YjGameApi.getInstance().onDestory();
		assertFalse(new File(app.getFilesDir(), "setting.xml").exists());
		assertNull(DiskCache.get(url));
		ImageLoader.getInstance().init(app);
		assertTrue(isDefault(show(url)));
	}
}
