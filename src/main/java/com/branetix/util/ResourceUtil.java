/*
 * Turns a layout name into its resource id in the package of the context that YjGameApi holds.
 */
package com.branetix.util;

import android.content.Context;

import com.branetix.game.YjGameApi;

/**
 * Looks resources up by name in the host's package, where the SDK's resources are merged.
 */
public class ResourceUtil {

	public static int getLayoutId(String name) {
		Context context = YjGameApi.getContext();
		// getIdentifier returns 0 when no layout has that name, so callers get 0, not an
		// exception.
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
}
