package com.selvitor.lanvovia.free;

import com.parse.ParseQuery;
import com.parse.bv;
import com.parse.h;

import java.util.List;

final class TeamQueryCallback extends h<bv> {
	final TeamSyncAction parent;
	private final ParseQuery query;

	TeamQueryCallback(TeamSyncAction paramTeamSyncAction,
			ParseQuery paramParseQuery) {
		this.parent = paramTeamSyncAction;
		this.query = paramParseQuery;
	}

	public final void a(List<bv> paramList) {
		if ((paramList != null) && (paramList.size() != 0)) {
			this.parent.savedPlays.teamQuery = ((bv) paramList.get(0));
			new GetDataTask(this.parent.savedPlays,
					this.parent.savedPlays.teamQuery).executeTask(new Void[0]);
		} else {
			this.parent.savedPlays.playList.onRefreshComplete();
		}
		this.query.b();
	}
}
