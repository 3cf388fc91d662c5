package com.selvitor.lanvovia.free;

import android.view.View;

/**
 * Button handler that forwards the click to SportPanel.handleLoginClick.
 */
final class DelegateClickListener implements View.OnClickListener {
	final SportPanel screen;
	
	DelegateClickListener(SportPanel panel) {
		screen = panel;
	}
	
	@Override
	public final void onClick(View view) {
		screen.handleLoginClick();
	}
	
}
