/*
 * Fetches one page of scores for a leaderboard and appends it to the ranking list. doInBackground
 * chooses the page from the view's shared page counter and passes a RankListCallback to
 * RankingRequester.fetchScores. onPostExecute then reads rankResult, which that callback sets, to
 * update the footer button, the status text and the adapter.
 */
package com.branetix.game.ui.ranking;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.branetix.R;
import com.branetix.game.RankingRequester;
import com.branetix.game.message.RankingPageResponse;
import com.branetix.util.YjUtils;

import java.util.List;

class RankListTask extends  AsyncTask<Integer, Integer, Void>{
	final MainRankingView rankingView;
	private RankingRequester requester; 
	RankingPageResponse rankResult = null;
    
    public RankListTask(MainRankingView view,Context context) {
    	this.rankingView = view;
    	this.requester = new RankingRequester(context);
	}

	@Override
	protected void onPreExecute() {
		rankingView.moreMsgText.setText(rankingView.getResources().getString(R.string.yj_progress_loading));
		if(rankingView.loadMoreButton.isShown()){
			rankingView.loadMoreButton.setText("正在加载中");
		}
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Integer... params) {
		int rankingId = params[0];
		// The counter advances only when the network is available and the load-more button is
		// shown. A load started while the button is hidden reuses the current page number.
		if(YjUtils.isNetworkAvailable(rankingView.context) && rankingView.loadMoreButton.isShown()){
			rankingView.page++;
		}
		requester.fetchScores(rankingId, rankingView.page, new RankListCallback(this));
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		if(rankResult == null){
			rankingView.moreMsgText.setText("获取排行榜超时,请检查您的网络是否正常!");
			if(rankingView.loadMoreButton.isShown()){
				rankingView.loadMoreButton.setText("网络异常,请设置网络后点击重试！");
			}
		}else{
			List items = rankResult.getData().getListPage();
			if(items == null || items.isEmpty()){
				rankingView.loadMoreButton.setVisibility(View.GONE);
			}else{
				rankingView.rankItems.addAll(items);
				// A page of 20 or more items means more may follow, so the button is offered. A
				// shorter page, for example 13 items, hides it and ends paging.
				if(items.size() >= 20){
					rankingView.loadMoreButton.setText("点击查看更多");
					rankingView.loadMoreButton.setVisibility(View.VISIBLE);
				}else{
					rankingView.loadMoreButton.setVisibility(View.GONE);
				}
			}
			
			// This checks the accumulated list, not the latest page, so an empty later page still
			// leaves earlier items on screen.
			if(rankingView.rankItems == null || rankingView.rankItems.isEmpty()){
				rankingView.moreMsgText.setText("暂时没有排行榜！");
			}else{
				rankingView.moreMsgView.setVisibility(View.GONE);
				rankingView.adapter.setItems(rankingView.rankItems);
				rankingView.adapter.notifyDataSetChanged();
			}

		}
	}

}
