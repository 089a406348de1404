// Stand-in for the Baidu location SDK's LocationClient (not the real library): start() reports
// the device's last known position from Android's LocationManager to the registered listeners,
// synchronously, and reports nothing when there is none.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.Vector;

public class LocationClient {
	private static final String[] PROVIDERS = { "gps", "network", "passive" };

	private final Context context;
	private final Vector listeners = new Vector();

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.addElement(listener);
	}

	/**
	 * Unlike the Baidu SDK, whose start() launches a location service that calls listeners later,
	 * this stub calls them at once on the caller's thread, and only once.
	 */
	public void start() {
		Location last = lastKnownLocation();
		if (last == null)
			return;
		BDLocation location = new BDLocation(last.getLatitude(), last.getLongitude());
		// A copy, so a listener may register another while being told.
		Object[] targets = listeners.toArray();
		for (int i = 0; i < targets.length; i++)
			((BDLocationListener) targets[i]).onReceiveLocation(location);
	}

	/** start() reports at once and keeps nothing running, so there is nothing to stop. */
	public void stop() {
	}

	private Location lastKnownLocation() {
		LocationManager manager = context == null ? null : (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null)
			return null;
		for (int i = 0; i < PROVIDERS.length; i++) {
			try {
				Location location = manager.getLastKnownLocation(PROVIDERS[i]);
				if (location != null)
					return location;
			} catch (SecurityException e) {
				// No permission for this provider: try the next one.
			} catch (IllegalArgumentException e) {
				// Provider unknown on this device.
			}
		}
		return null;
	}
}
