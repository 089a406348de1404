/*
 * Closes the profile activity when its back button is clicked, without inspecting the clicked
 * view.
 */
package com.branetix.game.ui;

import android.view.View;

class ProfileBackClickListener implements View.OnClickListener {

	final ProfileSettingView profileSettingView;

	ProfileBackClickListener(ProfileSettingView activity) {
		super();
		this.profileSettingView = activity;
	}

	@Override
	public void onClick(View view) {
		profileSettingView.finish();
	}

}
