/*
 * Opens ProfileSettingView when the own-rank row is tapped, passing the item's user id as the
 * "userid" extra and starting it from the ranking view's context.
 */
package com.branetix.game.ui.ranking;

import android.content.Intent;
import android.view.View;

import com.branetix.game.message.RankingItem;
import com.branetix.game.ui.ProfileSettingView;

class ProfileClickListener implements View.OnClickListener{
	 final RankInfoTask task;
	 private final RankingItem item;
	 
	ProfileClickListener(RankInfoTask task,RankingItem item) {
		this.task = task;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(task.rankingView.context, ProfileSettingView.class);
		intent.putExtra("userid", item.getUId());
		task.rankingView.context.startActivity(intent); 
	}

}
