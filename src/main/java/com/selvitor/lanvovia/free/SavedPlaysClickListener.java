/*
 * Opens the SavedPlays screen for a result with request code 1 and stores the intent on the panel.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SavedPlaysClickListener implements View.OnClickListener {
	final SportPanel screen;
	
	SavedPlaysClickListener(SportPanel panel) {
		screen = panel;
	}
	
	@Override
	public final void onClick(View view) {
		// Navigate to play activity
        screen.intent = new Intent();
        screen.intent.setClass(screen.context, SavedPlays.class);
        // The panel's context must be an Activity for this cast to succeed.
        final Activity activity = (Activity)screen.context;
        activity.startActivityForResult(screen.intent, 1);
	}
}
