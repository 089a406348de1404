/*
 * Submits a score in the background and then reports the outcome on the submit screen.
 * onPreExecute calls view.locate() on the UI thread. doInBackground then sends the leaderboard
 * ids, score and view.longitude/latitude with a ScoreSubmitCallback, which writes rankings, locked
 * and view.loginRequired. showResult reads those flags and either shows the rank, shows an error
 * and closes, or logs out and asks for login.
 */
package com.branetix.game.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.branetix.R;
import org.apache.thrift.TException;
import com.branetix.game.message.SubmitScore;
import com.branetix.oauth.AuthManager;
import com.branetix.util.log.YJLog;
import com.branetix.util.notification.ToastUtil;

import java.util.Hashtable;

class ScoreSubmitTask extends AsyncTask<Void, Void, Void> {
	final SubmitScoreView view;
	/**
	 * Set by ScoreSubmitCallback.onSuccess. It is keyed by leaderboard id, with SubmitScore
	 * values; only the entry for leaderboardIds[0] is ever read.
	 */
	Hashtable rankings = null;
	/**
	 * Set by ScoreSubmitCallback.onError when the message contains "user_locked". It picks the
	 * locked toast over the generic failure toast.
	 */
	boolean locked = false;

	ScoreSubmitTask(SubmitScoreView view) {
		this.view = view;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return submitScore(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		view.locate();
	}

	protected Void submitScore(Void... params) {
		try {
			view.submitter.submitScore(view.leaderboardIds, view.score, view.longitude, view.latitude,
					new ScoreSubmitCallback(this));
		} catch (TException ex) {
			// A timeout or a refused connection is matched by message text; other wordings only get logged.
			if (ex.getMessage().indexOf("Connection timed out") != -1 || ex.getMessage().indexOf("Connection refused") != -1) {
				view.connectionTimedOut = true;
			} else {
				YJLog.e(ex.getMessage() + "");
			}
		}
		return null;
	}

	protected void showResult(Void result) {
		// After a timeout, the network toast alone is shown and the screen finishes.
		if (view.connectionTimedOut) {
			ToastUtil.showImageToast(view, R.string.yj_error_network,
					Toast.LENGTH_SHORT);
			view.finish();
			return;
		}

		// loginRequired is set by the callback on error code 10002. The login check is taken ahead
		// of any ranking result.
		if (!view.loginRequired) {
			if (rankings != null && !rankings.isEmpty()) {
				// view.showResult chooses between showing the rank inline, which keeps the screen
				// open, and a toast. Both success paths leave the screen open.
				if (view.showResult) {
					view.rankingView.setText("当前排名："
							+ ((SubmitScore) rankings.get(view.leaderboardIds[0])).getRank());
					view.progressPanel.setVisibility(View.GONE);
				} else {
					ToastUtil.showImageToast(view, "分数已提交服务器，当前排名"
							+ ((SubmitScore) rankings.get(view.leaderboardIds[0])).getRank(),
							Toast.LENGTH_SHORT);
				}
			} else {
				if (locked) {
					ToastUtil.showImageToast(view, "您已被锁定，无法提交分数！",
							Toast.LENGTH_SHORT);
				} else {
					ToastUtil.showImageToast(view, "分数提交失败！",
							Toast.LENGTH_SHORT);
				}
				// The screen is finished only on the failure path. A successful submit waits for a
				// button press.
				view.finish();
			}
		} else {
			// init is called before logout. The login dialog's SubmitLoginCallback clears
			// loginRequired and resubmits.
			AuthManager.getInstance().init(view);
			AuthManager.getInstance().logout();
			view.showLoginDialog();
		}
	}
}
