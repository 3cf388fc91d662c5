/*
 * SimpleAdapter binder for saved play rows. It gives each bound ImageView (the row's settings
 * icon) a new PlayRowMenuClickListener, and it holds the popup position fields those listeners
 * write.
 */
package com.selvitor.lanvovia.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class PlayRowViewBinder implements SimpleAdapter.ViewBinder {
	int[] location;
	int locationX;
	int locationY;
	int popupHeight;
	int popupWidth;
	final SavedPlays savedPlays;

	PlayRowViewBinder(SavedPlays paramSavedPlays) {
		this.savedPlays = paramSavedPlays;
		this.location = new int[2];
	}

	public final boolean setViewValue(View paramView, Object paramObject,
			String paramString) {
		if ((paramView instanceof ImageView))
			paramView.setOnClickListener(new PlayRowMenuClickListener(this,
					paramView));
		// Returning false lets SimpleAdapter still bind the value itself, so the icon drawable is
		// set as usual.
		return false;
	}
}
