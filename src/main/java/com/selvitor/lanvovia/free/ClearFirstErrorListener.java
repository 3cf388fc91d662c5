/*
 * Touch handler that removes any error shown on the activity's username field. It returns false,
 * so the touched view still handles the event as usual.
 */
package com.selvitor.lanvovia.free;

import android.view.MotionEvent;
import android.view.View;


final class ClearFirstErrorListener implements View.OnTouchListener{
	final LoginActivity activity ;
	ClearFirstErrorListener(LoginActivity a) {
		activity = a;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
        if (activity.usernameField.getError() != null)
        	activity.usernameField.setError(null);
		return false;
	}
}
