/*
 * Handles the submit screen's buttons. The ranking button opens the submitted leaderboards and
 * closes the screen, the continue button only closes it, and any other id is ignored.
 */
package com.branetix.game.ui;

import android.view.View;

import com.branetix.R;

class SubmitClickListener implements View.OnClickListener {
	final SubmitScoreView view;

	SubmitClickListener(SubmitScoreView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.yj_btn_go_ranking) {
			view.submitter.openLeaderboard(view.leaderboardIds);
			view.finish();
		} else if (id == R.id.yj_btn_continue_game) {
			view.finish();
		}
	}
}
