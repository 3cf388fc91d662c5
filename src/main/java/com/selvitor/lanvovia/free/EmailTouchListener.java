package com.selvitor.lanvovia.free;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears the e-mail error on the first touch of the field.
 */
final class EmailTouchListener implements View.OnTouchListener {
	final SignUpActivity activity;

	EmailTouchListener(SignUpActivity a) {
		activity = a;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (activity.emailEdit.getError() != null)
			activity.emailEdit.setError(null);
		// Returning false lets the field still handle the touch.
		return false;
	}
}
