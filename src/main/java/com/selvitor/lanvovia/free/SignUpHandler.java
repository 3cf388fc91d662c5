/*
 * Main-thread handler for sign-up results. Every message first dismisses the progress dialog. A
 * what of 1 shows the "REASON" string from the message data as a toast, a what of 2 opens a
 * non-cancelable role chooser handled by RoleChoiceListener, and any other value only closes the
 * dialog.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SignUpHandler extends Handler {
	SignUpHandler(SignUpActivity paramSignUpActivity) {
		activity = paramSignUpActivity;
	}

	public final void handleMessage(Message paramMessage) {
		activity.progressDialog.dismiss();
		switch (paramMessage.what) {
		case 1:
			Toast.makeText(activity, paramMessage.getData().getString("REASON"), Toast.LENGTH_LONG)
					.show();
			break;
		case 2:
			new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_DARK)
					.setTitle(activity.resources.getString(R.string.choose_role))
					.setCancelable(false)
					.setItems(activity.roles, new RoleChoiceListener(this)).show();
			break;
		}
	}

	final SignUpActivity activity;
}
