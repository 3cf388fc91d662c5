/*
 * Close button of SavedPlays. It finishes the screen with result code 1 and an empty Intent, the
 * same code the item click uses after opening a play.
 */
package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;

final class SavedPlaysCloseListener implements View.OnClickListener {
	final SavedPlays savedPlays;

	SavedPlaysCloseListener(SavedPlays plays) {
		this.savedPlays = plays;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		this.savedPlays.setResult(1, intent);
		this.savedPlays.finish();
	}
}
