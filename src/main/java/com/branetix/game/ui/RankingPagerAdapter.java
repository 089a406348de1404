/*
 * Pager adapter over a fixed list of ranking page views, where each page view also serves as its
 * own key object.
 */
package com.branetix.game.ui;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class RankingPagerAdapter extends PagerAdapter {

	private List pages;

	private Context context;

	final LeaderboardView leaderboardView;

	public RankingPagerAdapter(LeaderboardView activity,
			Context context, List pages) {
		super();
		this.leaderboardView = activity;
		this.context = context;
		this.pages = pages;
	}

	/**
	 * Removes the view at this position. instantiateItem re-adds the same view if the pager
	 * returns to it.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}
	
	/**
	 * POSITION_NONE makes the pager drop and re-instantiate every page whenever the data set is
	 * reported as changed.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	} 

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		return pages.get(position);
	}

	/**
	 * An identity check works because instantiateItem returns the page view itself.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * No state is saved, and restoreState ignores what it receives.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
