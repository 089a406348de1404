/*
 * Hosts the ranking screen: a TopRankingView header above a ListView. The list's header row shows
 * the user's own rank, and its footer holds the load-more button and a status text. setTopRanking
 * fills in the title and page dots, then starts RankInfoTask for the header row and RankListTask
 * for the list. Those tasks, their callbacks and the click listeners in this package read and
 * write this view's package-private fields directly, so these fields are the state they share.
 */
package com.branetix.game.ui.ranking;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branetix.R;
import com.branetix.game.ui.adapter.RankingAdapter;
import com.branetix.game.ui.adapter.RankingViewHolder;
import com.branetix.game.ui.widget.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

public class MainRankingView extends LinearLayout {

	Context context;
	Handler handler; 
	private LayoutInflater inflater;
	private View rootView;
	private TopRankingView topRankingView;
	private ListView rankListView;
	View selfView, emptyView, moreMsgView;
	TextView moreMsgText, emptyText;
	Button loadMoreButton;
	RankingViewHolder selfViewHolder;
	RankingAdapter adapter;
	/**
	 * The page number sent with each score request. It starts at 1, and RankListTask increments it
	 * before fetching while the load-more button is shown.
	 */
	int page = 1;
	boolean loadingMore = false;
	/**
	 * Set by RankInfoCallback when the server reports a missing ranking. RankInfoTask shows the id
	 * and then resets this field, so empty means nothing is pending.
	 */
	String missingRankId = ""; 
	/**
	 * Holds every item loaded so far across pages. RankListTask appends each page and hands the
	 * whole list to the adapter.
	 */
	List rankItems = new ArrayList();
	public MainRankingView(Context context) {
		super(context);
		init(context); 
	}
	public MainRankingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		this.context = context; 
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.setLayoutParams(
				new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)); 
		initView();
	}

	private void initView(){
		rootView = inflater.inflate(R.layout.yj_panel_ranking_main_info, null);
		topRankingView = (TopRankingView)rootView.findViewById(R.id.yj_ranking_page_group);
		rankListView = (ListView)rootView.findViewById(R.id.yj_ranking_lb_list);
		// The own-rank header occupies list position 0, so every adapter item sits one position
		// lower in the ListView. RankItemClickListener depends on that offset.
		rankListView.addHeaderView(createSelfView());
		rankListView.addFooterView(createLoadMoreView());
		adapter = new RankingAdapter(context);
		rankListView.setAdapter(adapter);
		this.addView(rootView);  
		rankListView.setOnItemClickListener(new RankItemClickListener(this));
	}

	/**
	 * 加载自己的排名信息和排行榜列表
	 */
	private void loadRank(Integer rankingId){
		new RankInfoTask(this).execute(rankingId);
		new RankListTask(this,context).execute(rankingId,page);
	}

	/**
	 * The self row and the empty/status row both start hidden. RankInfoTask later shows one of
	 * them depending on the result.
	 */
	private View createSelfView(){
		View view = inflater.inflate(R.layout.yj_list_ranking_self, null);
		selfView = view.findViewById(R.id.yj_include_rank_self);
		selfView.setVisibility(View.GONE);
		emptyView = view.findViewById(R.id.yj_include_rank_empty);
		emptyText = (TextView)emptyView.findViewById(R.id.yj_text_empty);
		emptyView.setVisibility(View.GONE);
		selfViewHolder = new RankingViewHolder();
		selfViewHolder.score = (TextView)selfView.findViewById(R.id.yj_text_lb_score);
		selfViewHolder.rank = (TextView)selfView.findViewById(R.id.yj_text_lb_rank);
		selfViewHolder.rank.setBackgroundResource(R.drawable.yj_ranking);
		selfViewHolder.avatar = (SmartImageView)selfView.findViewById(R.id.yj_image_lb_face);
		selfViewHolder.username = (TextView)selfView.findViewById(R.id.yj_text_lb_username);
		selfViewHolder.address = (TextView)selfView.findViewById(R.id.yj_text_lb_useraddress);
		return view;
	}
	
	/**
	 * moreMsgText carries the loading, empty and timeout texts for the list. The button's listener
	 * starts each further page load.
	 */
	private View createLoadMoreView(){
		View view = inflater.inflate(R.layout.yj_listview_load_more, null);
		moreMsgView = view.findViewById(R.id.yj_include_ranking_more_msg); 
		moreMsgText = (TextView)moreMsgView.findViewById(R.id.yj_text_empty);
		loadMoreButton = (Button)view.findViewById(R.id.yj_btn_listview_loadmore);
		loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
		return view;
	}
	/**
	 * Call setHandler first: RankInfoCallback posts to handler when the server returns error
	 * 10002.
	 */
	public void setTopRanking(int currentPage,Integer rankingId,int pageCount){
		topRankingView.setPageData(currentPage,rankingId,pageCount); 
		loadRank(rankingId);
	}
	/**
	 * This handler receives the message with what=10002 that RankInfoCallback sends after logging
	 * the user out.
	 */
	public void setHandler(Handler handler){
		this.handler = handler;
	}

}
