package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final TeamSyncAction parent;

	LoginDialogClickListener(TeamSyncAction paramTeamSyncAction) {
		this.parent = paramTeamSyncAction;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.parent.savedPlays.playList.onRefreshComplete();
		Intent localIntent = new Intent();
		localIntent.setClass(this.parent.savedPlays, LoginActivity.class);
		this.parent.savedPlays.startActivity(localIntent);
	}
}
