/*
 * Toggles the referee marker tool. A click while activeTool is already 2 goes to
 * CourtControls.clearTool; otherwise it highlights the referee button, resets the cone and marker
 * buttons, and selects tool 2.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

final class RefereeToggleListener implements View.OnClickListener {

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		// update images
		if (SportConfig.activeTool == 2) {
			// clear tool
			CourtControls.clearTool();
		
		}
		else {

			CourtControls.refereeButton.setImageResource(R.drawable.referee_active);
			CourtControls.coneButton.setImageResource(R.drawable.cone_normal);
			CourtControls.markerButton.setImageResource(CourtControls.defaultMarkerRes);

			// Tool 2 is the referee case in MarkerLayer.addMarker.
			SportConfig.markerToolActive = true;
			SportConfig.activeTool = 2;
	

		}
	}

}
