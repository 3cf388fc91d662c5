package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

/**
 * Sign-up button. An empty field gets an error; otherwise the progress dialog shows and
 * SignUpThread signs up, answering the activity's SignUpHandler.
 */
final class SignUpClickListener implements View.OnClickListener {
	final SignUpActivity activity;

	SignUpClickListener(SignUpActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.email = activity.emailEdit.getText().toString().trim();
		activity.password = activity.passwordEdit.getText().toString();
		if (activity.email.length() == 0) {
			activity.emailEdit.setError(activity.resources.getString(R.string.field_empty));
			return;
		}
		if (activity.password.length() == 0) {
			activity.passwordEdit.setError(activity.resources.getString(R.string.field_empty));
			return;
		}
		// SignUpHandler dismisses it on every message.
		activity.progressDialog = new ProgressDialog(activity, AlertDialog.THEME_HOLO_DARK);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setMessage(activity.resources.getString(R.string.loading));
		activity.progressDialog.show();
		new SignUpThread(this).start();
	}
}
