/*
 * Activity showing a user's profile, identified by the "userid" intent extra. onCreate looks up
 * the profile widgets and binds the back button. When online, it hands the parsed id to
 * ProfileLoadTask; when offline, it only shows an error toast. The view fields are package-private
 * so other classes in this package can reach them, while this class itself only looks them up.
 */
package com.branetix.game.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetix.R;
import com.branetix.game.ui.widget.image.SmartImageView;
import com.branetix.util.YjUtils;
import com.branetix.util.notification.ToastUtil;

public class ProfileSettingView extends Activity {

	private ImageButton backButton;

	/**
	 * Parsed with Integer.valueOf before loading, so the extra must hold a decimal integer. A
	 * missing or non-numeric value throws NumberFormatException.
	 */
	String userId;

	TextView usernameView;

	SmartImageView portraitView;

	TextView nicknameView;

	View progressPanel;

	TextView progressText;

	ImageView sexIconView;

	TextView sexView;

	TextView birthdayView;

	TextView addressView;

	private LinearLayout portraitLayout;

	private LinearLayout nicknameLayout;

	private LinearLayout birthdayLayout;

	/**
	 * The portrait, nickname and birthday views are found inside their row layouts, and the others
	 * from the whole content view.
	 */
	private void initViews() {
		progressPanel = findViewById(R.id.yj_panel_profile_process);
		progressText = (TextView) findViewById(R.id.yj_progress_text);
		backButton = (ImageButton) findViewById(R.id.yj_iv_back);
		usernameView = (TextView) findViewById(R.id.yj_tv_user_username);
		portraitLayout = (LinearLayout) findViewById(R.id.yj_ll_user_portrait);
		portraitView = (SmartImageView) portraitLayout
				.findViewById(R.id.yj_iv_user_portrait);
		nicknameLayout = (LinearLayout) findViewById(R.id.yj_ll_setting_nickname);
		nicknameView = (TextView) nicknameLayout
				.findViewById(R.id.yj_tv_user_nickname);
		sexIconView = (ImageView) findViewById(R.id.yj_profile_iv_sex);
		sexView = (TextView) findViewById(R.id.yj_tv_user_sex);
		birthdayLayout = (LinearLayout) findViewById(R.id.yj_ll_setting_birthday);
		birthdayView = (TextView) birthdayLayout
				.findViewById(R.id.yj_tv_user_birthday);
		addressView = (TextView) findViewById(R.id.yj_tv_user_address);
		bindListeners();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new ProfileBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yj_panel_profile_edit_setting);
		userId = getIntent().getStringExtra("userid");
		initViews();
		if (!YjUtils.isNetworkAvailable(this)) {
			// The 2000 is passed to ToastUtil as the toast duration.
			ToastUtil.showImageToast(this, R.string.yj_error_network, 2000);
		} else {
			new ProfileLoadTask(this).execute(Integer.valueOf(userId));
		}
	}

}
