package com.selvitor.lanvovia.free;

import android.view.MotionEvent;
import android.view.View;

final class SearchFocusTouchListener implements View.OnTouchListener {
	final SavedPlays savedPlays;

	SearchFocusTouchListener(SavedPlays paramSavedPlays) {
		this.savedPlays = paramSavedPlays;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		this.savedPlays.searchEdit.setFocusableInTouchMode(true);
		return false;
	}
}
