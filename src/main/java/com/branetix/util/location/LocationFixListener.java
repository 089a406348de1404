/*
 * Forwards each location the LocationClient reports to LocationHelper.onLocation, which stores it
 * and ends the request.
 */
package com.branetix.util.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Hands LocationHelper's one fix back to it.
 */
class LocationFixListener implements BDLocationListener {

	final LocationHelper locationHelper;

	LocationFixListener(LocationHelper helper) {
		super();
		this.locationHelper = helper;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		locationHelper.onLocation(location);
	}
}
