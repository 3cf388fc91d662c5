package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;

final class TeamPickClickListener implements DialogInterface.OnClickListener {
	final SavedPlays savedPlays;
	private final List teams;

	TeamPickClickListener(SavedPlays paramSavedPlays,
			List paramArrayList) {
		this.savedPlays = paramSavedPlays;
		this.teams = paramArrayList;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		if (((HashMap) this.teams.get(paramInt)).get("name")
				.equals("Create a team")) {
			this.savedPlays.showCreateTeamDialog(this.teams);
			this.savedPlays.teamDialogBuilder.show();
		} else {
			this.savedPlays.teamListAdapter.setSelectedPosition(paramInt);
			SharedPreferences.Editor localEditor = this.savedPlays
					.getSharedPreferences("Config", 0).edit();
			localEditor.putString("team",
					(String) ((HashMap) this.teams.get(paramInt)).get("objectId"));
			localEditor.commit();
		}
	}
}
