package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

/**
 * Log-in button. An empty field gets an error; otherwise the progress dialog shows and LoginThread
 * logs in, answering the activity's LoginHandler.
 */
final class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.username = activity.usernameField.getText().toString().trim();
		activity.password = activity.passwordField.getText().toString();
		if (activity.username.length() == 0) {
			activity.usernameField.setError(activity.resources.getString(R.string.field_empty));
			return;
		}
		if (activity.password.length() == 0) {
			activity.passwordField.setError(activity.resources.getString(R.string.field_empty));
			return;
		}
		// LoginHandler dismisses it on every message.
		activity.progressDialog = new ProgressDialog(activity, AlertDialog.THEME_HOLO_DARK);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setMessage(activity.resources.getString(R.string.loading));
		activity.progressDialog.show();
		new LoginThread(this).start();
	}
}
