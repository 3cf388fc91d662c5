/*
 * Dialog button handler for a new team: the name typed in SavedPlays is refused with a toast if it
 * matches an existing team's listed name; otherwise NewTeamThread creates that team off the UI
 * thread.
 */
package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

final class NewTeamClickListener implements DialogInterface.OnClickListener {
	final SavedPlays savedPlays;
	private final List teams;

	NewTeamClickListener(SavedPlays paramSavedPlays, List paramList) {
		this.savedPlays = paramSavedPlays;
		teams = paramList;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		String str = savedPlays.teamNameEdit.getText().toString();
		if (str != null) {
			// The last row is "Create a team"; listed names end in "-" and the user's role.
			for (int i = 0; i < this.teams.size() - 1; i++) {
				String name = ((HashMap) this.teams.get(i)).get("name").toString();
				// A row named "Eagles-coach" compares as "Eagles". The match is exact and
				// case-sensitive, and the typed name is not trimmed.
				if (name.substring(0, name.lastIndexOf("-")).equals(str)) {
					Toast.makeText(
							savedPlays,
							savedPlays.resources
									.getString(R.string.name_already_exist), 1)
							.show();
					return;
				}
			}
			new NewTeamThread(this, str).start();
		}
	}
}
