/*
 * Draws the header above the ranking list: a title line and a row of page-indicator dots.
 * setPageData stores the page count, then starts a TopRankTitleTask that replaces the placeholder
 * title with the leaderboard's name. It also adds one dot per page, highlighting the dot whose
 * zero-based index equals currentPage.
 */
package com.branetix.game.ui.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetix.R;

public class TopRankingView extends LinearLayout {

	Context context;
	private int pageCount;
	TextView titleText;
	/**
	 * TopRankTitleTask sets this when the settings request hits a timeout or an unreachable
	 * network, and the default title is then shown.
	 */
	boolean loadFailed = false;
	private LinearLayout pointsLayout ;
	public TopRankingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context); 
	}
	private void init(Context context){
		this.context = context;
		initLayout();
	}
	private void initLayout(){
		this.setLayoutParams(
				new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		this.setOrientation(LinearLayout.VERTICAL); 
		this.setBackgroundResource(R.drawable.yj_top_tab_bg);
		// The title and the dot row share this params object, so both span the full width.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleText = new TextView(context); 
		titleText.setGravity(Gravity.CENTER_HORIZONTAL); 
		titleText.setPadding(0, 5, 0, 2);
		titleText.setLayoutParams(params);
		titleText.setTextColor(getResources().getColor(R.color.yj_lb_top_color));
		titleText.setTextSize(20);
		titleText.setText("积分排行榜");
		this.addView(titleText);
		pointsLayout = new LinearLayout(context);
		pointsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		pointsLayout.setLayoutParams(params);
		this.addView(pointsLayout); 
	}
	/**
	 * 加载标题和分页点
	 * @param currentPage 当前页数
	 */
	private void loadTitleAndPoints(int currentPage,int rankingId){ 
		new TopRankTitleTask(this,context).execute(rankingId); 
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		params.setMargins(0, 0, 3, 0);
		for(int i = 0;i < pageCount;i++){
			ImageView pointView = new ImageView(context);
			pointView.setLayoutParams(params);
			// currentPage is compared with a zero-based index. For example, with pageCount 3 and
			// currentPage 1, the middle dot is selected.
			if(currentPage == i){
				pointView.setImageResource(R.drawable.yj_page_point_selected);
			}else{
				pointView.setImageResource(R.drawable.yj_page_point_unselected);
			}
			pointsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			pointsLayout.addView(pointView); 
		}
	}
	/**
	 * pageCount must be stored before loadTitleAndPoints runs, because it sets how many dots are
	 * drawn.
	 */
	public void setPageData(int currentPage,Integer rankingId,int pageCount){ 
		this.pageCount = pageCount;
		loadTitleAndPoints(currentPage,rankingId);
	}
}
