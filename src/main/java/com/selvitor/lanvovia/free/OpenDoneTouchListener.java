/*
 * Relabels the panel's OK button while the sport wheel is being touched.
 */
package com.selvitor.lanvovia.free;

import android.view.MotionEvent;
import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

final class OpenDoneTouchListener implements View.OnTouchListener {
	final SportPanel screen;
	
	OpenDoneTouchListener(SportPanel panel) {
		screen = panel;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
        // Wheel items count from zero and sports from one, so item 2 matches sport 3. A different
        // sport shows Open; the current sport shows Done.
        if (screen.sportWheel.getCurrentItem() != SportConfig.selectedSport - 1) {
            screen.okButton.setText(screen.resources.getString(R.string.open));
        } else {
            screen.okButton.setText(screen.resources.getString(R.string.done));
        }
		// Returning false leaves the touch unconsumed, so the wheel still gets it and scrolls.
		return false;
	}
}
