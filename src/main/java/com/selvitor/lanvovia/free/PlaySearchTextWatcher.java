/*
 * Live filter for the saved plays list. Each text change trims the search box text. An empty query
 * restores the full list through setupPlayList. Otherwise the PlayDatabase.searchPlays results
 * become row maps, and a new SimpleAdapter, using the shared view binder and item listener,
 * replaces the list's adapter.
 */
package com.selvitor.lanvovia.free;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SimpleAdapter;

import com.selvitor.lanvovia.storage.PlayDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PlaySearchTextWatcher implements TextWatcher {
	final SavedPlays savedPlays;
	Cursor cursor;

	PlaySearchTextWatcher(SavedPlays paramSavedPlays) {
		this.savedPlays = paramSavedPlays;
	}

	public final void afterTextChanged(Editable paramEditable) {
	}

	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		List playData = new ArrayList();
		String query = this.savedPlays.searchEdit.getText().toString().trim();
		// Because the text is trimmed, a query of only spaces counts as empty and shows every
		// play.
		if (query.equals(""))
			this.savedPlays.setupPlayList();
		else {
			this.cursor = PlayDatabase.searchPlays(query);
			// A null cursor leaves playData empty, so the list is replaced with one that shows no
			// rows.
			if (this.cursor != null) {
				while (this.cursor.moveToNext()) {
					// The keys must match the from array below: playname fills the name text and
					// playsetting the icon drawable.
					Map<String, Object> map = new HashMap<String, Object>();
					String playname = cursor.getString(cursor
							.getColumnIndex("name"));
					map.put("playname", playname);
					map.put("playsetting", R.drawable.tab_settings_generalbackground);
					playData.add(map);
				}
				this.cursor.close();
			}
			this.savedPlays.playAdapter = new SimpleAdapter(this.savedPlays, playData,
					R.layout.savedplay_item, new String[] { "playname", "playsetting" },
					new int[] { R.id.playname, R.id.playsetting });
			this.savedPlays.playAdapter.setViewBinder(this.savedPlays.viewBinder);
			this.savedPlays.playList.setListAdapter(this.savedPlays.playAdapter);
			this.savedPlays.playList.setOnItemClickListener(this.savedPlays.itemClickListener);
		}
	}
}
