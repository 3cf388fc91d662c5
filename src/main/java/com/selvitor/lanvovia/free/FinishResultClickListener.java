/*
 * Closes the settings screen with result code 1 and an empty intent, so the launching activity can
 * react to it.
 */
package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;

final class FinishResultClickListener implements View.OnClickListener {
	final PlayerSetting setting;

	FinishResultClickListener(PlayerSetting setting) {
		this.setting = setting;
	}

	public final void onClick(View v) {
		final Intent refreshIntent = new Intent();

		setting.setResult(1, refreshIntent);
		setting.finish();
	}
}
