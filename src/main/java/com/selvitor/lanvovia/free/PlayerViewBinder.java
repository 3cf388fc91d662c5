/*
 * Attaches a PlayerButtonClickListener to every ImageButton being bound. It returns false, so
 * SimpleAdapter still applies its default binding to each view.
 */
package com.selvitor.lanvovia.free;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

final class PlayerViewBinder implements SimpleAdapter.ViewBinder {

	final PlayerSetting setting;

	PlayerViewBinder(PlayerSetting setting) {
		this.setting = setting;
	}

	public final boolean setViewValue(View view, Object o, String s) {
		if(view instanceof ImageButton) {
			view.setOnClickListener(new PlayerButtonClickListener(this, view));
		}
		return false;
	}
}
