/*
 * Handles the two more-menu items by view id. The first opens an external game center, either as
 * an installed app or as a web page, and the second opens NearbyPlayersView. Both close the menu
 * afterwards, and clicks on any other view do nothing.
 */
package com.branetix.game.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branetix.R;
import com.branetix.util.YjUtils;

class MoreMenuItemListener implements View.OnClickListener {

	final LeaderboardView leaderboardView;

	/**
	 * Holds the last intent built. Each click overwrites it.
	 */
	Intent intent;

	MoreMenuItemListener(LeaderboardView activity)

	{
		super();
		this.leaderboardView = activity;
	}

	@Override
	public void onClick(View view) {
		// If a fixed package is installed, its launch intent is started. Otherwise a view intent
		// opens a fixed web address.
		if (view.getId() == R.id.yj_more_item_one) {
			if (YjUtils.isPackageInstalled(leaderboardView,
					"com.m4399.gamecenter")) {
				intent = leaderboardView.getPackageManager()
						.getLaunchIntentForPackage("com.m4399.gamecenter");
				leaderboardView.startActivity(intent);
			} else {
				Uri uri = Uri.parse("http://gamecenter.example");
				intent = new Intent(Intent.ACTION_VIEW, uri);
				leaderboardView.startActivity(intent);
			}
			leaderboardView.moreMenu.dismiss();
		} else if (view.getId() == R.id.yj_more_item_two) {
			intent = new Intent();
			intent.setClass(leaderboardView, NearbyPlayersView.class);
			leaderboardView.startActivity(intent);
			leaderboardView.moreMenu.dismiss();
		}
	}
}
