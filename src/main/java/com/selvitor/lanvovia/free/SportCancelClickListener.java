/*
 * Cancels the sport wheel popup without switching sports.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

final class SportCancelClickListener implements View.OnClickListener {
	final SportPanel screen;
	
	SportCancelClickListener(SportPanel panel) {
		screen = panel;
	}
	
	@Override
	public final void onClick(View view) {
		// Restore the wheel index to the current sport
        screen.sportIndex = SportConfig.selectedSport - 1;
        // sportIndex counts from zero, so for selected sport 3 it is reset to 2 before the popup
        // closes.
        screen.teamPopup.dismiss();
	}
}
