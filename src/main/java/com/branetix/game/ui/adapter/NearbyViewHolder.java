/*
 * Caches the five child views of one nearby-player row, so getView can refill a recycled row
 * without calling findViewById again.
 */
package com.branetix.game.ui.adapter;

import android.widget.TextView;

import com.branetix.game.ui.widget.image.SmartImageView;

class NearbyViewHolder {
	final NearbyFriendsAdapter adapter;

	NearbyViewHolder(NearbyFriendsAdapter nearbyFriendsAdapter) {
		this.adapter = nearbyFriendsAdapter;
	}

	SmartImageView avatar;
	TextView score;
	TextView username;
	TextView distance;
	TextView minutes;
}
