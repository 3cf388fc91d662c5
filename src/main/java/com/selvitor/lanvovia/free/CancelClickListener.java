/*
 * Closes LoginActivity with result code 1 and an empty Intent, the same code that a team pick and
 * an empty team list return.
 */
package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;


final class CancelClickListener implements View.OnClickListener {
	
    final LoginActivity activity;
    
    CancelClickListener(LoginActivity a) {
    	activity = a;
    }
	
	@Override
	public final void onClick(View v) {
	    Intent i = new Intent();
    	activity.setResult(1, i);
    	activity.finish();
		
	}
}
