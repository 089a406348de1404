/*
 * Handles taps on the list's load-more footer button. It marks the view as loading more, then
 * starts a RankListTask for the current leaderboard, or shows a retry message on the button when
 * there is no network.
 */
package com.branetix.game.ui.ranking;

import android.view.View;

import com.branetix.game.ui.LeaderboardView;
import com.branetix.util.YjUtils;

class LoadMoreClickListener implements View.OnClickListener{
	 final MainRankingView rankingView;
	 LoadMoreClickListener(MainRankingView view){
		 this.rankingView = view;
	 }
	@Override
	public void onClick(View v) {
		rankingView.loadingMore = true;
		if(YjUtils.isNetworkAvailable(rankingView.context)){
			// Only the leaderboard id is passed here. RankListTask takes the page number from
			// rankingView.page.
			new RankListTask(rankingView, rankingView.context).execute(LeaderboardView.currentLeaderboardId);
		}else{
			rankingView.loadMoreButton.setText("网络异常,请设置网络后点击重试！");
		}
		
	}

}
