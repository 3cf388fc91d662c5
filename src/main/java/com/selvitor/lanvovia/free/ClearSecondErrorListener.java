/*
 * Touch handler that removes any error shown on the activity's password field. It returns false,
 * so the touched view still handles the event as usual.
 */
package com.selvitor.lanvovia.free;

import android.view.MotionEvent;
import android.view.View;


final class ClearSecondErrorListener implements View.OnTouchListener{
	final LoginActivity activity ;
	ClearSecondErrorListener(LoginActivity a) {
		activity = a;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
        if (activity.passwordField.getError() != null)
        	activity.passwordField.setError(null);
		return false;
	}
}
