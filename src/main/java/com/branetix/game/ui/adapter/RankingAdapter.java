/*
 * Backs a leaderboard list of RankingItem rows. setItems stores the list without notifying, so
 * redrawing is left to the caller. getView inflates or recycles a row, keeps its child views in a
 * RankingViewHolder tag, picks a rank badge background, and fills in rank, avatar, name, score and
 * area.
 */
package com.branetix.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetix.R;
import com.branetix.game.message.RankingItem;
import com.branetix.game.ui.widget.image.SmartImageView;
import com.branetix.util.YjUtils;

import java.util.List;

public class RankingAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * A raw List of RankingItem. It stays null until setItems is called, and getCount reports 0
	 * for null or empty.
	 */
	@SuppressWarnings("rawtypes")
	private List items;

	public RankingAdapter(Context context) {
		initContext(context);
	}

	private void initContext(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setItems(@SuppressWarnings("rawtypes") List items) {
		// Unlike NearbyFriendsAdapter, this does not call notifyDataSetChanged, so replacing items
		// does not refresh a list already on screen.
		this.items = items;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		// Tells the ListView that rows may be disabled. isEnabled is not overridden, so each row
		// still takes its inherited value.
		return false;
	}
	
	@Override
	public int getCount() {
		return (this.items != null && this.items.size() > 0) ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingViewHolder rankingViewHolder = null;
		View view = null;
		
		if (convertView == null) {
			// The row is inflated with a null root and reused through the tag below. A recycled
			// convertView skips all findViewById calls.
			view = inflater.inflate(R.layout.yj_list_ranking_item, null);
			rankingViewHolder = new RankingViewHolder();
			rankingViewHolder.rank = (TextView) view.findViewById(R.id.yj_text_lb_rank);
			rankingViewHolder.username = (TextView) view.findViewById(R.id.yj_text_lb_username);
			rankingViewHolder.score = (TextView) view.findViewById(R.id.yj_text_lb_score);
			rankingViewHolder.address = (TextView) view.findViewById(R.id.yj_text_lb_useraddress);
			rankingViewHolder.avatar = (SmartImageView) view.findViewById(R.id.yj_image_lb_face);
			view.setTag(rankingViewHolder);			
		} else {
			view = convertView;
			rankingViewHolder = (RankingViewHolder) view.getTag();
		}
		
		// Each element is cast to RankingItem, so another type in the list throws
		// ClassCastException.
		RankingItem rankingItem = (RankingItem) this.items.get(position);
		
		// Set the rank background
		switch (rankingItem.getRank()) {
		// Ranks 1, 2 and 3 get their own badges, so rank 2 shows yj_ranking_second.
		case 1:
			rankingViewHolder.rank.setBackgroundResource(R.drawable.yj_ranking_first);
			break;
		case 2:
			rankingViewHolder.rank.setBackgroundResource(R.drawable.yj_ranking_second);
			break;
		case 3:
			rankingViewHolder.rank.setBackgroundResource(R.drawable.yj_ranking_third);
			break;
		// Any other rank, such as 7, 0 or a negative value, gets yj_ranking_more. Every branch
		// sets a background, so a recycled row never keeps an earlier badge.
		default:
			rankingViewHolder.rank.setBackgroundResource(R.drawable.yj_ranking_more);			
			break;
		}
		// Set the values
		rankingViewHolder.rank.setText(String.valueOf(rankingItem.getRank()));
		// The avatar URL is built from the item's id on every call, so a recycled row always shows
		// the current player.
		rankingViewHolder.avatar.setImageUrl(YjUtils.buildImageUrl(rankingItem.getUId()));
		rankingViewHolder.username.setText(rankingItem.getUserName());
		rankingViewHolder.score.setText(String.valueOf(rankingItem.getScore()));
		rankingViewHolder.address.setText(rankingItem.getArea());
		
		return view;
	}
}
