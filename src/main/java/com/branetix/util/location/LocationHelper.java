/*
 * start creates, registers and starts a LocationClient. The first callback, through
 * LocationFixListener, reaches onLocation, which caches a non-null location and stops and drops
 * the client. Both methods hold the instance lock, so a callback cannot interleave with a restart.
 * Readers take the result from LocationCache under KEY_LOCATION.
 */
package com.branetix.util.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * Asks Baidu's LocationClient for one fix and keeps it in LocationCache under "location".
 */
public class LocationHelper {

	public static final String KEY_LOCATION = "location";

	private static LocationHelper instance;

	/**
	 * The request waiting for its fix, or null.
	 */
	private LocationClient client;

	private LocationHelper() {
	}

	public static synchronized LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	/**
	 * A request still waiting is stopped and replaced, so a client that never got a fix does not
	 * block later ones.
	 */
	public synchronized void start(Context context) {
		if (client != null) {
			client.stop();
		}
		// Prefers the application context so the client does not hold on to the calling screen;
		// the given context is used only when it has none.
		Context appContext = context.getApplicationContext();
		client = new LocationClient(appContext != null ? appContext : context);
		// Each client gets its own listener, all pointing back at this helper.
		client.registerLocationListener(new LocationFixListener(this));
		client.start();
	}

	synchronized void onLocation(BDLocation location) {
		// A null location leaves the previously cached one in place but still ends the request.
		if (location != null) {
			LocationCache.put(KEY_LOCATION, location);
		}
		if (client != null) {
			client.stop();
			client = null;
		}
	}
}
