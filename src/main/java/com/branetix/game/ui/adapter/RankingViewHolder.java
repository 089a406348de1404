package com.branetix.game.ui.adapter;

import android.widget.TextView;

import com.branetix.game.ui.widget.image.SmartImageView;

/**
 * Holds the five child views of one ranking row, found once when the row is inflated and reused on
 * recycling.
 */
public class RankingViewHolder {
	public TextView rank;
	public TextView username;
	public TextView score;
	public TextView address;
	
	public SmartImageView avatar;
}
