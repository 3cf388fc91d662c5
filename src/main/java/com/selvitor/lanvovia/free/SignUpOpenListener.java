/*
 * Opens the sign-up screen with an explicit intent; the log-in activity is not finished, so it
 * stays beneath.
 */
package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;

/**
 * Sign-up button of the log-in screen: opens SignUpActivity.
 */
final class SignUpOpenListener implements View.OnClickListener {
	final LoginActivity activity;

	SignUpOpenListener(LoginActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, SignUpActivity.class);
		activity.startActivity(i);
	}
}
