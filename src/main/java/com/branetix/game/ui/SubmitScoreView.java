/*
 * Activity that submits a game score, reading the leaderboard ids, the score and a show flag from
 * the launching intent. When the flag is set, it inflates a result layout and fills in the
 * portrait, score and nickname. When the flag is not set, no layout is set and finish is called,
 * yet ScoreSubmitTask still starts. Without a current user or uid, a login dialog appears instead.
 * locate fills longitude and latitude only when a cached location exists.
 */
package com.branetix.game.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.branetix.R;
import com.branetix.game.RankingRequester;
import com.branetix.game.YjGameApi;
import com.branetix.game.ui.widget.image.SmartImageView;
import com.branetix.oauth.AuthManager;
import com.branetix.oauth.LoginDialog;
import com.branetix.util.ResourceUtil;
import com.branetix.util.YjUtils;
import com.branetix.util.location.LocationCache;
import com.branetix.util.location.LocationHelper;
import com.branetix.util.log.YJLog;

public class SubmitScoreView extends Activity {

	private TextView scoreView;

	private SmartImageView portraitView;

	private Button continueButton;

	private Button rankingButton;

	private TextView usernameView;

	TextView rankingView;

	LinearLayout progressPanel;

	int[] leaderboardIds;

	int score;

	RankingRequester submitter;

	/**
	 * Decides both whether the views exist and whether the activity stays open.
	 */
	boolean showResult = false;

	boolean loginRequired = false;

	boolean connectionTimedOut = false;

	private View.OnClickListener clickListener = new SubmitClickListener(this);

	String longitude = null;

	String latitude = null;

	/**
	 * A new dialog is built on every call, unlike the leaderboard screen, which reuses one.
	 */
	final void showLoginDialog() {
		new LoginDialog(this, new SubmitLoginCallback(this)).show();
	}

	/**
	 * Both null checks return before any view access, so with no user or uid nothing is submitted
	 * from this call.
	 */
	final void submitScore() {
		if (YjGameApi.getInstance().getCurrentUser() == null) {
			showLoginDialog();
			return;
		}
		if (YjGameApi.getInstance().getCurrentUser().getUid() == null) {
			showLoginDialog();
			return;
		}
		// Views are touched only in this branch, because onCreate looks them up only when
		// showResult is true.
		if (showResult) {
			AuthManager.getInstance().init(this);
			portraitView.setImageUrl(YjUtils.buildImageUrl(AuthManager.getInstance()
					.getUid()));
			scoreView.setText(String.valueOf(score));
			usernameView.setText("ID: "
					+ YjGameApi.getInstance().getCurrentUser().getNickName());
		} else {
			finish();
		}
		// Runs in both branches, so when showResult is false the score is still sent after finish
		// has been requested.
		new ScoreSubmitTask(this).execute();
	}

	private void initViews() {
		findViews();
		bindListeners();
	}

	private void readIntent() {
		submitter = new RankingRequester(this);
		Intent intent = getIntent();
		leaderboardIds = intent.getIntArrayExtra("leaderboard_ids");
		// A missing score defaults to 0 and a missing show flag to false.
		score = intent.getIntExtra("score", 0);
		showResult = intent.getBooleanExtra("isShow", false);
	}

	private void findViews() {
		scoreView = (TextView) findViewById(R.id.yj_text_commit_score);
		portraitView = (SmartImageView) findViewById(R.id.yj_protrait_iv);
		usernameView = (TextView) findViewById(R.id.yj_text_commit_username);
		rankingView = (TextView) findViewById(R.id.yj_text_commit_ranking);
		continueButton = (Button) findViewById(R.id.yj_btn_continue_game);
		rankingButton = (Button) findViewById(R.id.yj_btn_go_ranking);
		progressPanel = (LinearLayout) findViewById(R.id.yj_progress_panel_ll);
		// The progress panel becomes visible as soon as the views are found.
		progressPanel.setVisibility(View.VISIBLE);
	}

	private void bindListeners() {
		rankingButton.setOnClickListener(clickListener);
		continueButton.setOnClickListener(clickListener);
	}

	/**
	 * With no cached location, this starts location tracking and leaves longitude and latitude
	 * unchanged, so they are null on first use.
	 */
	final void locate() {
		BDLocation location = (BDLocation) LocationCache.get("location");
		if (location != null) {
			longitude = String.valueOf(location.getLongitude());
			latitude = String.valueOf(location.getLatitude());
		} else {
			LocationHelper.getInstance().start(this);
			YJLog.e("积分提交定位失败！");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		readIntent();
		// When the result is hidden, the content view is never set, so no views are looked up.
		if (showResult) {
			setContentView(ResourceUtil.getLayoutId("yj_panel_submit_score"));
			initViews();
		}
		submitScore();
	}
}
