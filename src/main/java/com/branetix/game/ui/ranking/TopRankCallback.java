/*
 * Receives the leaderboard name list requested by TopRankTitleTask. On success it replaces the
 * contents of the Vector shared with the task and saves that list to setting.xml. On error 10002
 * it logs the user out.
 */
package com.branetix.game.ui.ranking;

import com.branetix.callback.RequestCallback;
import com.branetix.game.message.GetSettingReply;
import com.branetix.oauth.AuthManager;

import java.util.Vector;

class TopRankCallback implements RequestCallback {
	 final TopRankTitleTask task;
	 private final Vector list;
	 TopRankCallback(TopRankTitleTask task, Vector list){
		 this.task = task;
		 this.list = list;
	 }
	@Override
	public void onError(int errorCode, String errorMessage) {
		if(errorCode==10002){
			AuthManager.getInstance().init(task.rankingView.context);
			AuthManager.getInstance().logout();
		}
	}

	@Override
	public void onSuccess(Object object) {
		GetSettingReply reply = (GetSettingReply)object;
		// Clearing first leaves only the server's reply in the list. The task scans this same
		// Vector object.
		list.clear();
		list.addAll(reply.getData());
		SettingFileService.saveSettings(task.rankingView.context,list);
	}
}
