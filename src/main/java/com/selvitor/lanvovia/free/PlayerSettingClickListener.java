/*
 * Opens PlayerSetting for a result with request code 5 and keeps the intent on the panel.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class PlayerSettingClickListener implements View.OnClickListener {
	final SportPanel screen;
	
	PlayerSettingClickListener(SportPanel panel) {
		screen = panel;
	}
	
	@Override
	public final void onClick(View view) {
		screen.intent = new Intent();
		screen.intent.setClass(screen.context, PlayerSetting.class);
		
		// The panel's context must be an Activity, or this cast fails.
		final Activity activity = (Activity)screen.context;
		activity.startActivityForResult(screen.intent, 5);
	}
}
