/*
 * Click handler that flips the global auto-save flag and swaps the button background to match. It
 * then asks the shared player layer to reset its views.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

final class AutoSaveToggleListener implements View.OnClickListener {
	final PlayerSetting setting;

	AutoSaveToggleListener(PlayerSetting setting) {
		this.setting = setting;
	}

	public final void onClick(View v) {
		if(!SportConfig.autoSave) {
			setting.autoSaveButton.setBackgroundResource(R.drawable.on);
			SportConfig.autoSave = true;
		} else {
			setting.autoSaveButton.setBackgroundResource(R.drawable.off);
			SportConfig.autoSave = false;
		}
		MainActivity.playerLayer.resetViews();
	}
}
