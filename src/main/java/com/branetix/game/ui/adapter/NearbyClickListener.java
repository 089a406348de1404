/*
 * Opens ProfileSettingView for one nearby player when its row is clicked. The player's id goes in
 * the "userid" extra, and the activity is started from the adapter's context.
 */
package com.branetix.game.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.branetix.game.message.NearbyPlayer;
import com.branetix.game.ui.ProfileSettingView;

class NearbyClickListener implements View.OnClickListener {
	final NearbyFriendsAdapter adapter;
	private final NearbyPlayer friend;
	
	NearbyClickListener(NearbyFriendsAdapter adapter, NearbyPlayer friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, ProfileSettingView.class);
		intent.putExtra("userid", friend.getUId());
		adapter.context.startActivity(intent);
	}
}
