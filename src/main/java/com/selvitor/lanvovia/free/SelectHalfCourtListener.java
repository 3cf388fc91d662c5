/*
 * Switches the court to half mode only when it is in full mode, that is, when isLocked is false.
 * If any player is placed, a centered toast appears and nothing changes. A click while the court
 * is already half does nothing.
 */
package com.selvitor.lanvovia.free;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.selvitor.lanvovia.teams.SportConfig;

final class SelectHalfCourtListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		// if players are on the court, warn the user instead of switching
		if (!SportConfig.isLocked) {
			if (SportConfig.playerCount > 0) {
				Toast toast = Toast.makeText(CourtControls.context, CourtControls.resources.getString(R.string.toast_change_court), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			else {
				CourtControls.fullCourtButton.setImageResource(R.drawable.full_normal);
				CourtControls.halfCourtButton.setImageResource(R.drawable.half_active);

				// isLocked true marks half court, the opposite of the full-court listener, and it
				// is set before refreshCourt runs.
				SportConfig.isLocked = true;
				CourtControls.refreshCourt();
			}
		}
	}

}
