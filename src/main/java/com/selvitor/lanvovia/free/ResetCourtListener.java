package com.selvitor.lanvovia.free;

import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

final class ResetCourtListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		MainActivity.refreshViews();

		// clear button active states
		MainActivity.clearStates();

		// hide delete button
		MainActivity.deleteButton.setVisibility(View.INVISIBLE);

		// With playerCount back at 0, the court-size buttons switch without showing the warning
		// toast.
		SportConfig.markerStyle = 0;
		SportConfig.playerCount = 0;

		// redraw the canvas
		MainActivity.courtDrawView.invalidate();

		// clear out the player layer
		MainActivity.playerLayer.refreshPositions();

		// adjust selection buttons
		CourtControls.fullCourtButton.setImageResource(R.drawable.full_active);
		CourtControls.halfCourtButton.setImageResource(R.drawable.half_normal);

		// isLocked false is the full-court state, matching the full-court button set active just
		// above.
		SportConfig.isLocked = false;
		MainActivity.updateCourtBackground();
	}

}
