/*
 * Closes the nearby-players activity when its back button is clicked.
 */
package com.branetix.game.ui;

import android.view.View;

class NearbyBackClickListener implements View.OnClickListener {

	final NearbyPlayersView nearbyPlayersView;

	NearbyBackClickListener(NearbyPlayersView activity) {
		super();
		this.nearbyPlayersView = activity;
	}

	@Override
	public void onClick(View view) {
		nearbyPlayersView.finish();
	}

}
