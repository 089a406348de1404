/*
 * Drives ExampleGame end to end under Robolectric. It builds the activity, plays a score of 4200
 * and completes sign-in through TestGame.browse. It then reads the submit screen and every
 * leaderboard page the pager holds, and prints their text.
 */
package com.branetix.example;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branetix.R;
import com.branetix.TestGame;
import com.branetix.game.ui.LeaderboardView;
import com.branetix.game.ui.SubmitScoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs ExampleGame on Robolectric: the host's part (starting the activities the SDK asks for) and
 * the browser's part of the sign-in page; prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void run() throws Exception {
		// Makes paused AsyncTasks run on the calling thread, so each screen's loading has finished
		// before its views are read.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<ExampleGame> game = Robolectric.buildActivity(ExampleGame.class).setup();
		game.get().play(4200);
		TestGame.browse("zhangsan");

		SubmitScoreView submit = TestGame.startNext(SubmitScoreView.class);
		TestGame.idle();
		System.out.println("提交分数: " + text(submit, R.id.yj_text_commit_score) + ", "
				+ text(submit, R.id.yj_text_commit_username) + ", " + text(submit, R.id.yj_text_commit_ranking));

		game.get().showLeaderboard();
		LeaderboardView leaderboard = TestGame.startNext(LeaderboardView.class);
		TestGame.idle();
		ViewPager pager = (ViewPager) leaderboard.findViewById(R.id.yj_scroll_group);
		// Only pages the pager has already created are its children, so the loop prints those and
		// not necessarily every board.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			ViewGroup title = (ViewGroup) page.findViewById(R.id.yj_ranking_page_group);
			System.out.println("排行榜: " + ((TextView) title.getChildAt(0)).getText());
			ListView list = (ListView) page.findViewById(R.id.yj_ranking_lb_list);
			// ListView wraps its adapter in a HeaderViewListAdapter only when header or footer
			// views were added, so this cast assumes the page's list has one; the wrapped adapter
			// yields only the data rows, without the header.
			ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
			for (int row = 0; row < rows.getCount(); row++) {
				// A null convertView makes the adapter build a fresh row for each position.
				View item = rows.getView(row, null, list);
				System.out.println("  " + text(item, R.id.yj_text_lb_rank) + ". " + text(item, R.id.yj_text_lb_username)
						+ " " + text(item, R.id.yj_text_lb_score) + " " + text(item, R.id.yj_text_lb_useraddress));
			}
		}
		// Runs onDestroy, which releases the SDK and stops the server.
		game.destroy();
	}

	/**
	 * holder must be a View or an Activity, and the found view a TextView, or a cast throws
	 * ClassCastException; a missing id gives null and then a NullPointerException.
	 */
	static String text(Object holder, int id) {
		View view = holder instanceof View ? ((View) holder).findViewById(id) : ((android.app.Activity) holder).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
