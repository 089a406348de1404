package com.branetix.game;

import android.content.Context;
import android.content.Intent;

import com.branetix.callback.RequestCallback;
import com.branetix.game.ui.LeaderboardView;
import com.branetix.util.image.DiskCache;
import com.branetix.util.log.YJLog;

import org.apache.thrift.TException;

import java.io.File;
import java.util.Vector;

/**
 * Entry point for ranking operations. Each call method creates a one-shot task subclass bound to
 * the caller's callback and runs the request on the calling thread, so the callback fires before
 * the method returns. It also opens the leaderboard screen and clears local caches.
 */
public class RankingRequester {
	private Context context;

	public RankingRequester(Context appContext) {
		this.context = appContext;
	}

	/**
	 * Boxes each id as an Integer in array order; for {3, 7} the vector holds 3 then 7.
	 */
	private Vector toVector(int[] ids) {
		Vector vector = new Vector();
		for (int id : ids) {
			vector.add(id);
		}
		return vector;
	}

	protected void clearCache() {
		// Deletes setting.xml from the app's files directory; the boolean result is ignored, so a
		// missing file is not an error.
		new File(this.context.getFilesDir(), "setting.xml").delete();
		DiskCache.clear();
	}

	public void fetchScores(int leaderboardId, int pageIndex, RequestCallback callback) {
		// Page size is fixed at 20 entries per page.
		new ScoreListTask(this, callback).fetchScores(leaderboardId, pageIndex, 20);
	}

	public void fetchLeaderboardNames(RequestCallback callback) throws TException {
		new LeaderboardNameTask(this, callback).fetchLeaderboardName();
	}

	public void openLeaderboard(int[] leaderboardIds) {
		Intent intent = new Intent();
		intent.setClass(this.context, LeaderboardView.class);
		intent.putExtra("leaderboard_ids", leaderboardIds);
		// NEW_TASK is required because the stored context can be an application context rather
		// than an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);
	}

	public void submitScore(int[] leaderboardIds, int score, String longitude, String latitude, RequestCallback callback) throws TException {

		// An empty id array is only logged; the submit still goes out with a null vector.
		Vector vector = null;
		if (leaderboardIds.length > 0) {
			vector = toVector(leaderboardIds);
		} else {
			YJLog.e("Leaderboard", "排行榜ID不能为空！");
		}
		new SubmitScoreTask(this, callback).submitScore(vector, score, longitude, latitude);

	}

	public void fetchMyRank(int[] leaderboardIds, RequestCallback callback) {
		Vector vector = null;
		if (leaderboardIds.length > 0) {
			vector = toVector(leaderboardIds);
		} else {
			YJLog.e("Leaderboard", "排行榜ID不能为空！");
		}
		new MyRankTask(this, callback).fetchMyRank(vector);
	}
}
