/*
 * Backs a list of nearby players. setItems swaps in a Vector of NearbyPlayer and redraws. getView
 * inflates or recycles a row, caches its views in a NearbyViewHolder, and fills in avatar, score,
 * name, a bucketed distance and elapsed time. A click listener is attached only for players that
 * have an id.
 */
package com.branetix.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetix.R;
import com.branetix.game.message.NearbyPlayer;
import com.branetix.game.ui.widget.image.SmartImageView;
import com.branetix.util.TimeFormatter;
import com.branetix.util.YjUtils;

import java.util.Vector;

public class NearbyFriendsAdapter extends BaseAdapter {
	
	/**
	 * Package-private because NearbyClickListener reads it to start the profile activity.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Holds NearbyPlayer objects. It stays null until setItems is called, and getCount reports 0
	 * while it is null.
	 */
	private Vector items;
	
	/**
	 * 0~100米 -> "100米内"
	 * 100米~1000米 -> 向上取整到百米，如"200米内"
	 * 1000米 ~ ∞ -> "1000米外"
	 */
	private String formatDistance(String dis) {
		String result = "";
		// Integer.valueOf throws NumberFormatException for a null or non-numeric string, which
		// propagates out of getView.
		int distance = Integer.valueOf(dis);
		
		//0~100米
		if (distance <= 100) {
			result = "100米内";
		//100~1000米
		} else if (distance > 100 && distance <= 1000) {
			// Rounds up to the next hundred. 250 gives (2+1)*100, so "300米内". 300 divides evenly
			// and stays "300米内". 1000 lands here as "1000米内", and only values above 1000 reach the
			// last branch.
			result = (distance % 100 == 0)? distance / 100 * 100 + "米内": (distance / 100 + 1) * 100 + "米内";
		//1000米外
		} else {
			result = "1000米外";
		}
		
		return result;
	}
	
	public NearbyFriendsAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setItems(Vector items) {
		this.items = items;
		// The list redraws only after this notification, which is why setItems calls it itself.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Both null and empty give 0. With a count of 0 the ListView never calls getItem or
		// getView, so items is not touched.
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearbyViewHolder holder = null;
		
		if (convertView == null) {
			holder = new NearbyViewHolder(this);
			// Inflating with a null root means the layout's own root layout parameters are not
			// applied to the row.
			convertView = inflater.inflate(R.layout.yj_list_nearby_friends_item, null);
			holder.avatar = (SmartImageView) convertView.findViewById(R.id.yj_iv_nearby_portrait);
			holder.score = (TextView) convertView.findViewById(R.id.yj_tv_nearby_score);
			holder.username = (TextView) convertView.findViewById(R.id.yj_tv_nearby_username);
			holder.distance = (TextView) convertView.findViewById(R.id.yj_tv_nearby_distance);
			holder.minutes = (TextView) convertView.findViewById(R.id.yj_tv_nearby_minutes);
			convertView.setTag(holder);
		} else {
			// A recycled row always carries its holder, because the tag is set when the row is
			// first inflated.
			holder = (NearbyViewHolder) convertView.getTag();
		}
		
		// Each element is cast to NearbyPlayer, so any other type in the Vector throws
		// ClassCastException.
		NearbyPlayer friend = (NearbyPlayer) items.get(position);
		// A player without an id gets the default avatar and no click target, so a recycled row
		// keeps nothing of the previous player.
		if (friend.getUId() != null) {
			holder.avatar.setImageUrl(YjUtils.buildImageUrl(friend.getUId()));
			convertView.setOnClickListener(new NearbyClickListener(this, friend));
		} else {
			holder.avatar.setImageUrl(null);
			convertView.setOnClickListener(null);
		}
		holder.score.setText(String.valueOf(friend.getScore()));
		holder.username.setText(friend.getUserName());
		holder.distance.setText(formatDistance(friend.getDis()));
		holder.minutes.setText(TimeFormatter.formatElapsed(friend.getTimestamp()));
		
		return convertView;
	}
}
