/*
 * A process-wide key/value store backed by a static Hashtable. Each get, put and remove is
 * synchronized, so the location callback and UI threads can share it.
 */
package com.branetix.util.location;

import java.util.Hashtable;

/**
 * Values shared across screens; LocationHelper keeps the last BDLocation under "location".
 */
public class LocationCache {

	private static final Hashtable<String, Object> cache = new Hashtable<String, Object>();

	private LocationCache() {
	}

	public static Object get(String key) {
		return cache.get(key);
	}

	/**
	 * A null value removes the key.
	 */
	public static void put(String key, Object value) {
		// Hashtable rejects null values with a NullPointerException, so null means removal
		// instead; a null key still throws.
		if (value == null) {
			cache.remove(key);
		} else {
			cache.put(key, value);
		}
	}
}
