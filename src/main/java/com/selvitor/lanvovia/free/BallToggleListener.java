/*
 * Toggles the ball marker tool. A click while activeTool is already 4 hands off to
 * CourtControls.clearTool; otherwise it resets the referee and cone buttons and selects tool 4,
 * the ball case in MarkerLayer.addMarker.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

final class BallToggleListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		// update images
		if (SportConfig.activeTool == 4) {
			// clear tool
			CourtControls.clearTool();
		}
		else {
			CourtControls.refereeButton.setImageResource(R.drawable.referee_normal);
			CourtControls.coneButton.setImageResource(R.drawable.cone_normal);
			// The marker button shows ballMarkerRes here, while the referee and cone toggles put
			// defaultMarkerRes on it.
			CourtControls.markerButton.setImageResource(CourtControls.ballMarkerRes);

			SportConfig.markerToolActive = true;
			SportConfig.activeTool = 4;
		}
	}
}
