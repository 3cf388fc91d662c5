/*
 * Rebuilds the court view on a click. It clears the canvas and the overlay's markers, redraws the
 * stored lines onto the empty canvas, repaints, and refreshes player positions.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

final class RedrawAllListener implements View.OnClickListener {

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		MainActivity.courtDrawView.clearCanvas();
		
		MainActivity.overlayView.clearMarkers();

		MainActivity.courtDrawView.showLines(MainActivity.courtDrawView.getLines());
		MainActivity.courtDrawView.invalidate();

		MainActivity.playerLayer.refreshPositions();
	}
}
