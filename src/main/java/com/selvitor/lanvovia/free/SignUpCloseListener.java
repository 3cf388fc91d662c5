package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;

/**
 * Close button of the sign-up screen.
 */
final class SignUpCloseListener implements View.OnClickListener {

	final SignUpActivity activity;

	SignUpCloseListener(SignUpActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		// Result 1, as the log-in screen returns.
		activity.setResult(1, i);
		activity.finish();
	}
}
