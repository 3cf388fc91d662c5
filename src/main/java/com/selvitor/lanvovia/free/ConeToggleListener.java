/*
 * Toggles the cone marker tool. A click while activeTool is already 3 goes to
 * CourtControls.clearTool; otherwise it highlights the cone button, resets the referee and marker
 * buttons, and selects tool 3.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

final class ConeToggleListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		// update images
		if (SportConfig.activeTool == 3) {

			// clear tool
			CourtControls.clearTool();
		}
		else {
			CourtControls.refereeButton.setImageResource(R.drawable.referee_normal);
			CourtControls.coneButton.setImageResource(R.drawable.cone_active);
			CourtControls.markerButton.setImageResource(CourtControls.defaultMarkerRes);

			SportConfig.markerToolActive = true;
			SportConfig.activeTool = 3;
		}
	}

}
