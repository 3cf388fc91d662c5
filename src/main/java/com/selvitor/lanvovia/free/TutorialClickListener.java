/*
 * Opens the tutorials for a result with request code 4, or shows a dialog saying the device is not
 * supported.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class TutorialClickListener implements View.OnClickListener {
	final SportPanel screen;
	
	TutorialClickListener(SportPanel panel) {
		screen = panel;
	}
	
	@Override
	public final void onClick(View view) {
		final SharedPreferences prefs = screen.context.getSharedPreferences("Config", Activity.MODE_PRIVATE);
		// With no stored value the tutorial counts as supported; only a stored false leads to the
		// dialog.
		final boolean isSupported = prefs.getBoolean("isSupportedTutorial", true);
		
		if (isSupported) {
			screen.intent = new Intent(screen.context, TutorialsActivity.class);
			((Activity)screen.context).startActivityForResult(screen.intent, 4);
		} else {
			// The dialog cannot be closed with back or an outside touch. OK closes it and does
			// nothing more.
			new AlertDialog.Builder(screen.context, AlertDialog.THEME_HOLO_DARK)
			.setCancelable(false)
			.setTitle(screen.resources.getString(R.string.tips))
			.setIcon(android.R.drawable.ic_dialog_info)
			.setMessage(screen.resources.getString(R.string.device_unsupport))
			.setPositiveButton(screen.resources.getString(R.string.ok), null)
			.show();
		}
	}
}
