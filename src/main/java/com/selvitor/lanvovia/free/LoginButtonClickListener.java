/*
 * Passes a login button click to the panel's handleLoginClick and adds no logic of its own.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

final class LoginButtonClickListener implements View.OnClickListener {
	final SportPanel screen;
	
	LoginButtonClickListener(SportPanel panel) {
		screen = panel;
	}
	
	@Override
	public final void onClick(View view) {
		screen.handleLoginClick();
	}
	
}
