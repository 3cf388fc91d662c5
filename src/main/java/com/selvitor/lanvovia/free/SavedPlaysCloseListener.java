package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;

final class SavedPlaysCloseListener implements View.OnClickListener {
	final SavedPlays savedPlays;

	SavedPlaysCloseListener(SavedPlays paramSavedPlays) {
		this.savedPlays = paramSavedPlays;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent();
		this.savedPlays.setResult(1, localIntent);
		this.savedPlays.finish();
	}
}
