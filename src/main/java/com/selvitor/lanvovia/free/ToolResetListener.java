/*
 * Forwards each click to CourtControls.resetTools and keeps no state of its own.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

final class ToolResetListener implements View.OnClickListener {
	
	@Override
	public final void onClick(View view) {
		CourtControls.resetTools();
	}
}
