/*
 * Loads the current user's own entry for one leaderboard and shows it in the list's header row.
 * onPreExecute shows a loading text. doInBackground passes the id and a RankInfoCallback to
 * RankingRequester.fetchMyRank. onPostExecute reads whatever the callback left in rankInfo or in
 * the view's missingRankId, so it sees data only if the callback ran before it.
 */
package com.branetix.game.ui.ranking;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.branetix.R;
import com.branetix.game.RankingRequester;
import com.branetix.game.message.RankResponse;
import com.branetix.game.message.RankingItem;
import com.branetix.util.YjUtils;

class RankInfoTask extends  AsyncTask<Integer, Integer, Void>{
	final MainRankingView rankingView;
	private RankingRequester requester;
	/**
	 * Set by RankInfoCallback on error 10002.
	 */
	boolean loginRequired = false;
	
	RankResponse  rankInfo;
	private int rankId; //排行榜id
	public RankInfoTask(MainRankingView view) {
		this.rankingView = view;
		this.requester = new RankingRequester(view.context);
	}

	@Override
	protected void onPreExecute() {
		rankingView.emptyView.setVisibility(View.VISIBLE);
		rankingView.emptyText.setText(rankingView.getResources().getString(R.string.yj_progress_loading)); 
	}

	@Override
	protected Void doInBackground(Integer... params) {
		rankId = params[0];
			requester.fetchMyRank(new int[] {params[0]}, 
					new RankInfoCallback(this));
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		// A missing ranking replaces the whole view with a single message naming the id. The id is
		// then cleared so a later load does not show the message again.
		if(!rankingView.missingRankId.equals("")){
			rankingView.removeAllViews();
			TextView text = new TextView(rankingView.getContext());
			text.setText("当前排行榜不存在！ID:"+rankingView.missingRankId);
			rankingView.addView(text);
			rankingView.missingRankId = "";
		}else if(rankInfo!=null ){
			//用户排行信息
			@SuppressWarnings("unchecked")
			RankingItem  item = (RankingItem)rankInfo.getData().get(rankId);
			
			// No entry for this id, or rank 0, means the user is not on the board, so the empty
			// row is shown instead of the self row.
			if(item== null ||item.getRank()==0){
				rankingView.emptyText.setText("未进入榜单！");
				rankingView.emptyView.setVisibility(View.VISIBLE);
				rankingView.selfView.setVisibility(View.GONE);
			}else{
				rankingView.emptyView.setVisibility(View.GONE);
				rankingView.selfView.setVisibility(View.VISIBLE);
				rankingView.selfViewHolder.rank.setText(item.getRank()+"");
				rankingView.selfViewHolder.avatar.setImageUrl(YjUtils.buildImageUrl(item.getUId()));
				// Tapping the own-rank row opens this user's profile.
				rankingView.selfView.setOnClickListener(new ProfileClickListener(this,item));
				rankingView.selfViewHolder.score.setText(item.getScore()+"");
				rankingView.selfViewHolder.username.setText(item.getUserName());
				rankingView.selfViewHolder.address.setText(item.getArea());
			} 
		}else{//未取得RankInfo数据 
    		// Neither data nor a missing id arrived, so this is treated as a timeout. emptyView is
    		// still visible from onPreExecute.
    		rankingView.emptyText.setText("获取排名超时,请检查您的网络是否正常!");
		} 

	}

}
