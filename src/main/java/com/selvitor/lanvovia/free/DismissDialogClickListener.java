/*
 * Click handler that closes the alert dialog it was built with, leaving the settings screen open.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

	final PlayerSetting setting;
	private final AlertDialog dialog;

	DismissDialogClickListener(PlayerSetting setting, AlertDialog dialog) {
		this.setting = setting;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
