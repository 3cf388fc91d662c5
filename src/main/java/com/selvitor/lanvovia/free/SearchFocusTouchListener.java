/*
 * On every touch of the watched view, makes the search box focusable in touch mode, then returns
 * false so the touch still gets its normal handling.
 */
package com.selvitor.lanvovia.free;

import android.view.MotionEvent;
import android.view.View;

final class SearchFocusTouchListener implements View.OnTouchListener {
	final SavedPlays savedPlays;

	SearchFocusTouchListener(SavedPlays savedPlays) {
		this.savedPlays = savedPlays;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		this.savedPlays.searchEdit.setFocusableInTouchMode(true);
		return false;
	}
}
