/*
 * Team chooser handler over a list of maps with "name" and "objectId" keys. The "Create a team"
 * entry opens the create-team dialog instead of selecting anything. Any other entry is marked
 * selected and its objectId is saved under "team" in the "Config" preferences, which
 * TeamSyncAction and PlayDeleteClickListener read.
 */
package com.selvitor.lanvovia.free;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;

final class TeamPickClickListener implements DialogInterface.OnClickListener {
	final SavedPlays savedPlays;
	private final List teams;

	TeamPickClickListener(SavedPlays plays,
			List teamList) {
		this.savedPlays = plays;
		this.teams = teamList;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (((HashMap) this.teams.get(which)).get("name")
				.equals("Create a team")) {
			this.savedPlays.showCreateTeamDialog(this.teams);
			this.savedPlays.teamDialogBuilder.show();
		} else {
			this.savedPlays.teamListAdapter.setSelectedPosition(which);
			SharedPreferences.Editor editor = this.savedPlays
					.getSharedPreferences("Config", Context.MODE_PRIVATE).edit();
			editor.putString("team",
					(String) ((HashMap) this.teams.get(which)).get("objectId"));
			// commit writes synchronously, so the new team id is stored by the time onClick
			// returns.
			editor.commit();
		}
	}
}
