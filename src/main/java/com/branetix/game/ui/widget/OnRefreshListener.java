/*
 * Refresh callback; NearbyListView shows its refreshing header before calling it.
 */
package com.branetix.game.ui.widget;

/**
 * Called by NearbyListView when the user pulls the list down past the threshold.
 */
public interface OnRefreshListener {

	void onRefresh();
}
