/*
 * Loads one user's profile off the UI thread and fills a ProfileSettingView with it. onPreExecute
 * shows the progress panel. doInBackground queries settings for the given user id, passing a
 * ProfileCallback that writes the reply into profile. onPostExecute hides the panel and copies the
 * profile fields into the view.
 */
package com.branetix.game.ui;

import android.os.AsyncTask;
import android.view.View;

import com.branetix.R;
import com.branetix.game.remote.SettingRequester;
import com.branetix.game.userinfo.UserInfo;
import com.branetix.util.TextUtil;
import com.branetix.util.YjUtils;

class ProfileLoadTask extends AsyncTask<Integer, Void, Void> {
	final ProfileSettingView settingView;
	/**
	 * Null until ProfileCallback.onSuccess stores the reply. While it stays null, showProfile
	 * leaves every text field untouched.
	 */
	UserInfo profile;

	ProfileLoadTask(ProfileSettingView settingView) {
		this.settingView = settingView;
	}

	@Override
	protected Void doInBackground(Integer... params) {
		SettingRequester settingRequester = new SettingRequester();
		// params[0] is the user id, so execute must be given at least one Integer or this throws
		// ArrayIndexOutOfBoundsException.
		settingRequester.querySetting(params[0], new ProfileCallback(this));

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showProfile(result);
	}

	@Override
	protected void onPreExecute() {
		settingView.progressText.setText("正在加载...");
		settingView.progressPanel.setVisibility(View.VISIBLE);
	}

	protected void showProfile(Void result) {
		// The panel is hidden first, so it disappears whether or not a profile arrived.
		settingView.progressPanel.setVisibility(View.GONE);

		if (profile != null) {
			settingView.usernameView.setText(profile.getUserName());
			settingView.nicknameView.setText(TextUtil.orUnset(profile.getNickName()));
			String sex = null;

			// 0: 未设置, 1: 男, 其他: 女
			if (profile.getGender() == 0) {
				settingView.sexIconView.setVisibility(View.GONE);
				sex = "未设置";
			} else if (profile.getGender() == 1) {
				settingView.sexIconView.setVisibility(View.VISIBLE);
				settingView.sexIconView.setImageResource(R.drawable.yj_sex_male);
				sex = "男";
			} else {
				settingView.sexIconView.setVisibility(View.VISIBLE);
				settingView.sexIconView.setImageResource(R.drawable.yj_sex_female);
				sex = "女";
			}
			settingView.sexView.setText(sex);
			settingView.birthdayView.setText(TextUtil.orUnset(profile.getBirthday()));
			settingView.addressView.setText(TextUtil.orUnset(profile.getArea()));
		}
		// This sits outside the null check and uses settingView.userId, so the portrait loads even
		// when the query produced no profile.
		settingView.portraitView.setImageUrl(YjUtils.buildImageUrl(settingView.userId));
	}
}
