/*
 * Opens a tapped saved play. It takes the name from the row's playname view, closes the main slide
 * menu, loads the play through the database helper and finishes with result code 1.
 */
package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class SavedPlayItemClickListener implements AdapterView.OnItemClickListener {
	final SavedPlays savedPlays;

	SavedPlayItemClickListener(SavedPlays plays) {
		this.savedPlays = plays;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String playName = ((TextView) view.findViewById(R.id.playname)).getText().toString();
		MainActivity.slideMenu.closeMenu();
		MainActivity.getDatabaseHelper().openPlay(playName);
		Intent intent = new Intent(this.savedPlays, MainActivity.class);
		// The Intent serves only as result data; finish returns to whichever screen started this
		// one.
		this.savedPlays.setResult(1, intent);
		this.savedPlays.finish();
	}
}
