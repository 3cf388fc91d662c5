/*
 * Result handler for TeamSyncAction's team query. The first team found is stored on SavedPlays and
 * a GetDataTask is started for it; an empty result, or a null list on error, just ends the list
 * refresh. The query is cancelled after either outcome.
 */
package com.selvitor.lanvovia.free;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

final class TeamQueryCallback extends FindCallback<ParseObject> {
	final TeamSyncAction parent;
	private final ParseQuery query;

	TeamQueryCallback(TeamSyncAction action,
			ParseQuery teamQuery) {
		this.parent = action;
		this.query = teamQuery;
	}

	public final void done(List<ParseObject> teams, ParseException e) {
		if ((teams != null) && (teams.size() != 0)) {
			this.parent.savedPlays.team = teams.get(0);
			new GetDataTask(this.parent.savedPlays,
					this.parent.savedPlays.team).execute(new Void[0]);
		} else {
			this.parent.savedPlays.playList.onRefreshComplete();
		}
		this.query.cancel();
	}
}
