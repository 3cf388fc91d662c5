/*
 * Wipes the court drawing on a click: it clears the canvas and the stored lines, then invalidates
 * the view so it repaints empty.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

final class ClearCanvasListener implements View.OnClickListener {

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		MainActivity.courtDrawView.clearCanvas();
		MainActivity.courtDrawView.clearLines();

		MainActivity.courtDrawView.invalidate();
	}
}
