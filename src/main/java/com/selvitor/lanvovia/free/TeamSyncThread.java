/*
 * Background thread that builds a TeamListLoader from the SavedPlays resources, its dataHandler
 * and the current Parse user, keeping that work off the UI thread.
 */
package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.teams.TeamListLoader;
import com.parse.ParseUser;

final class TeamSyncThread extends Thread {
	final TeamSyncAction parent;

	TeamSyncThread(TeamSyncAction action) {
		this.parent = action;
	}

	public final void run() {
		super.run();
		new TeamListLoader(this.parent.savedPlays.resources,
				this.parent.savedPlays.dataHandler, ParseUser.getCurrentUser());
	}
}
