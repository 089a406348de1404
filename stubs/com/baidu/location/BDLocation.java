// Stand-in for the Baidu location SDK's BDLocation (not the real library): one position, in
// degrees, with only the members the SDK uses.
package com.baidu.location;

public class BDLocation {
	private double latitude;
	private double longitude;

	public BDLocation() {
	}

	public BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
