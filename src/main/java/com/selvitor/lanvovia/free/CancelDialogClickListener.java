package com.selvitor.lanvovia.free;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final TeamSyncAction parent;

	CancelDialogClickListener(TeamSyncAction paramTeamSyncAction) {
		this.parent = paramTeamSyncAction;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.parent.savedPlays.playList.onRefreshComplete();
	}
}
