/*
 * load runs on the UI thread. It either shows a memory-cached bitmap at once or queues an
 * ImageLoadJob. The job calls fetch on a pool thread and then deliver, which stores the bitmap in
 * memory and posts an ImageShowJob to the main looper. init must run before load, and release and
 * init may alternate. The instance lock guards worker and memoryCache, so load and deliver never
 * see a loader that release has half taken down. DiskCache is shared and static, not owned by the
 * instance.
 */
package com.branetix.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.branetix.util.log.YJLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into ImageViews: the memory cache on the calling (UI) thread, else on a worker
 * the disk cache, then an HTTP GET whose bytes are saved to the disk cache. The view's tag holds
 * the url it wants; a late image for a reused view is dropped.
 */
public class ImageLoader {

	private static final String TAG = "ImageLoader";

	/**
	 * At most three fetches run at once; further jobs wait in the pool's unbounded queue.
	 */
	private static final int WORKER_THREADS = 3;

	/**
	 * Both timeouts are in milliseconds. Passing either makes download throw, log and return null.
	 */
	private static final int CONNECT_TIMEOUT = 10000;

	private static final int READ_TIMEOUT = 15000;

	private static ImageLoader instance;

	private BitmapMemoryCache memoryCache;

	/**
	 * Null before init and after release.
	 */
	private ExecutorService worker;

	private Handler mainHandler;

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public synchronized void init(Context context) {
		// Runs on every call, before the early return, so a later init with another context still
		// moves the disk folder. The remaining objects are built once per init and release cycle.
		DiskCache.init(context);
		if (worker != null) {
			return;
		}
		// One eighth of the heap limit in kilobytes, to match BitmapMemoryCache's per-kilobyte
		// sizes. For example, a 256 MB maxMemory gives 262144 / 8 = 32768 KB.
		memoryCache = new BitmapMemoryCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
		mainHandler = new Handler(Looper.getMainLooper());
		worker = Executors.newFixedThreadPool(WORKER_THREADS);
	}

	/**
	 * Drops the memory cache and stops the worker. A later init starts them again.
	 */
	public synchronized void release() {
		if (worker == null) {
			return;
		}
		// shutdownNow interrupts running jobs and drops queued ones. A job that still finishes
		// reaches deliver, sees the null worker and discards its bitmap.
		worker.shutdownNow();
		worker = null;
		memoryCache.evictAll();
		memoryCache = null;
	}

	/**
	 * Call on the UI thread. A null or empty url only clears the view's wish for an earlier url.
	 */
	public void load(String url, ImageView view) {
		// The tag is set before any check, even for a null url, so an earlier job for this view
		// fails ImageShowJob's url check.
		view.setTag(url);
		if (url == null || url.length() == 0) {
			return;
		}
		Bitmap bitmap;
		// The lookup and the queueing happen under the lock that release takes, so memoryCache and
		// worker cannot turn null in between.
		synchronized (this) {
			if (worker == null) {
				YJLog.e(TAG, "图片加载器未初始化: " + url);
				return;
			}
			bitmap = memoryCache.get(url);
			if (bitmap == null) {
				// Two loads of one url queue two jobs; nothing merges them, and the second usually
				// finds the disk copy.
				worker.execute(new ImageLoadJob(this, url, view));
			}
		}
		if (bitmap != null) {
			// Set outside the lock, on the calling thread, which must be the UI thread.
			view.setImageBitmap(bitmap);
		}
	}

	/**
	 * Worker thread: the disk cache, else the network.
	 */
	Bitmap fetch(String url) {
		// Only bytes that decode are written to disk below, so a non-image response is never
		// cached. A disk hit is not written again.
		Bitmap bitmap = DiskCache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		byte[] data = download(url);
		if (data == null) {
			return null;
		}
		bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			YJLog.e(TAG, "图片解码失败: " + url);
			return null;
		}
		DiskCache.put(url, data);
		return bitmap;
	}

	/**
	 * Worker thread: caches the bitmap and shows it on the main thread, unless released meanwhile.
	 */
	synchronized void deliver(String url, ImageView view, Bitmap bitmap) {
		if (worker == null) {
			return;
		}
		// A bitmap read from disk also enters the memory cache here, so the next load of that url
		// shows at once.
		memoryCache.put(url, bitmap);
		mainHandler.post(new ImageShowJob(url, view, bitmap));
	}

	/**
	 * Returns the whole body, or null on a non-200 status or an I/O error such as a timeout or
	 * refused connection.
	 */
	private static byte[] download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			// getResponseCode connects and sends the GET, so the timeouts set above apply.
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				YJLog.e(TAG, "图片下载失败(" + code + "): " + url);
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				// Reads in 4 KB chunks until end of stream and keeps all the bytes in memory.
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			YJLog.e(TAG, "图片下载失败: " + url + " " + e.getMessage());
			return null;
		} finally {
			// Disconnects on every path, including the early non-200 return, after the input
			// stream has been closed.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
