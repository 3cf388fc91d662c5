/*
 * Toggles the global show-labels flag and swaps the button image between on and off. No views are
 * reset here.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

final class LabelsToggleListener implements View.OnClickListener {
	final PlayerSetting setting;

	LabelsToggleListener(PlayerSetting setting) {
		this.setting = setting;
	}

	public final void onClick(View v) {
		if(!SportConfig.showLabels) {
			setting.labelsButton.setImageResource(R.drawable.on);
			SportConfig.showLabels = true;
		} else {
			setting.labelsButton.setImageResource(R.drawable.off);
			SportConfig.showLabels = false;
		}
	}
}
