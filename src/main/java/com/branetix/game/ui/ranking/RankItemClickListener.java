/*
 * Opens the tapped player's profile from the ranking list, passing the item's user id as "userid"
 * to ProfileSettingView.
 */
package com.branetix.game.ui.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.branetix.game.message.RankingItem;
import com.branetix.game.ui.ProfileSettingView;

class RankItemClickListener implements AdapterView.OnItemClickListener{
	 final MainRankingView rankingView;

	RankItemClickListener(MainRankingView view) {
         this.rankingView = view;
    }
@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	// Position 0 is the own-rank header, so it is ignored. Other positions are shifted down by one
	// to index the adapter; for example, position 3 reads adapter item 2.
	if(position!=0 && rankingView.adapter.getCount()>0){
		if(position != 0){position = position -1;}
		RankingItem item = (RankingItem)rankingView.adapter.getItem(position);
		Intent intent = new Intent();
		intent.setClass(rankingView.getContext(), ProfileSettingView.class);
		intent.putExtra("userid", item.getUId());
		rankingView.getContext().startActivity(intent); 
	} 
}


}
