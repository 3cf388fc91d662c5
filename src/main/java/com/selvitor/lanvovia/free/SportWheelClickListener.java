package com.selvitor.lanvovia.free;

import android.view.View;

/**
 * Click handler of the sport row that opens the panel's sport wheel.
 */
final class SportWheelClickListener implements View.OnClickListener {
	final SportPanel screen;
	
	SportWheelClickListener(SportPanel panel) {
		screen = panel;
	}
	
	@Override
	public final void onClick(View v) {
		screen.showTeamWheel();
	}
}
