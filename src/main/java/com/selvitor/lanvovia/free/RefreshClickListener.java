package com.selvitor.lanvovia.free;

import android.view.View;

/**
 * Refresh button handler that reopens the panel's team wheel.
 */
final class RefreshClickListener implements View.OnClickListener {
	final SportPanel screen;
	
	RefreshClickListener(SportPanel panel) {
		screen = panel;
	}
	
	@Override
	public final void onClick(View v) {
		screen.showTeamWheel();
	}
}
