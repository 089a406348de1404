/*
 * Resolves a leaderboard id to its display name and shows it as the TopRankingView title.
 * doInBackground loads the settings list from setting.xml, or requests it through TopRankCallback
 * when the file is missing or empty. It then scans the list for a RankingSetting with the
 * requested id. onPostExecute shows that name, or the default title when nothing matched or a
 * network failure set loadFailed.
 */
package com.branetix.game.ui.ranking;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;

import org.apache.thrift.TException;
import com.branetix.game.RankingRequester;
import com.branetix.game.message.RankingSetting;
import com.branetix.util.log.YJLog;

import java.util.Vector;

class TopRankTitleTask extends  AsyncTask<Integer, Integer, RankingSetting>{
	final TopRankingView rankingView;
	private RankingRequester requester; 
	private Context context;
    public TopRankTitleTask(TopRankingView view,Context context) {
    	this.rankingView = view;
    	this.context = context;
	}

	@Override
	protected void onPreExecute() {
		// The requester is built on the UI thread before doInBackground uses it.
		this.requester = new RankingRequester(context);
		rankingView.titleText.setText("正在加载...");
	}
	@Override
	protected void onProgressUpdate(Integer... values) {
		rankingView.titleText.setText("正在加载...");
		super.onProgressUpdate(values);
	}
	@Override
	protected RankingSetting doInBackground(Integer... params) {
		// This makes onProgressUpdate repeat the loading text on the UI thread.
		publishProgress(100);
		try {
			Vector settings = new Vector();
			// On a cache miss, the request callback fills settings and saves it to the file.
			// The id lookup below therefore only finds a match if the callback ran before
			// fetchLeaderboardNames returned.
			if(SettingFileService.loadSettings(rankingView.context) == null||SettingFileService.loadSettings(rankingView.context).isEmpty()){
					requester.fetchLeaderboardNames(new TopRankCallback(this, settings)); 
			 }else{
				 settings.clear();
				 settings.addAll(SettingFileService.loadSettings(rankingView.context));
			 }
			if(settings != null) {
				for (Object setting : settings) {
					// The first setting whose id equals the requested id is returned.
					if(((RankingSetting)setting).getId() == params[0]) {
						return (RankingSetting)setting;
					}
				}
			}
		} catch (TException e) {
			// Timeouts and an unreachable network set loadFailed, which makes onPostExecute show
			// the default title. Other Thrift errors are only logged.
			if(e.getMessage().startsWith("Connection timed out")||e.getMessage().startsWith("Network is unreachable")){
				rankingView.loadFailed = true;
			}else{
				YJLog.e(e.getMessage()+"");
			}
		}

		return null; 
	}
	@Override
	protected void onPostExecute(RankingSetting result) {
		if(rankingView.loadFailed || result == null ){
			rankingView.titleText.setText("排行榜");
		}else{
			rankingView.titleText.setText(result.getRankingName());
			rankingView.titleText.setGravity(Gravity.CENTER_HORIZONTAL);
			rankingView.titleText.postInvalidate();
		    rankingView.postInvalidate(); 
		}
	}

}
