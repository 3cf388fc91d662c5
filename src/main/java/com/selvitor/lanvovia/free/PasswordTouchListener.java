/*
 * Clears the sign-up screen's password error as soon as the password field is touched, so the user
 * can retype.
 */
package com.selvitor.lanvovia.free;

import android.view.MotionEvent;
import android.view.View;

final class PasswordTouchListener implements View.OnTouchListener {
	final SignUpActivity activity;

	PasswordTouchListener(SignUpActivity a) {
		activity = a;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// The error is reset only while one is shown; other touches change nothing.
		if (activity.passwordEdit.getError() != null)
			activity.passwordEdit.setError(null);
		// Returning false lets the field still handle the touch.
		return false;
	}
}
