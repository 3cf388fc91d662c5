package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class SavedPlayItemClickListener implements AdapterView.OnItemClickListener {
	final SavedPlays savedPlays;

	SavedPlayItemClickListener(SavedPlays paramSavedPlays) {
		this.savedPlays = paramSavedPlays;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		String str = ((TextView) paramView.findViewById(R.id.playname)).getText().toString();
		MainActivity.slideMenu.closeMenu();
		MainActivity.getDatabaseHelper().openPlay(str);
		Intent localIntent = new Intent(this.savedPlays, MainActivity.class);
		this.savedPlays.setResult(1, localIntent);
		this.savedPlays.finish();
	}
}
