/*
 * Dismiss handler for the sign-in prompt that TeamSyncAction shows when no user is signed in; all
 * it does is end the play list's pending refresh.
 */
package com.selvitor.lanvovia.free;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final TeamSyncAction parent;

	CancelDialogClickListener(TeamSyncAction action) {
		this.parent = action;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.parent.savedPlays.playList.onRefreshComplete();
	}
}
