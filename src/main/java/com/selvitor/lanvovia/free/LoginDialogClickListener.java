/*
 * Positive-button handler for the sign-in prompt from TeamSyncAction. The branch that shows the
 * prompt never ends the list refresh, so this handler ends it first and then opens LoginActivity
 * from SavedPlays.
 */
package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final TeamSyncAction parent;

	LoginDialogClickListener(TeamSyncAction action) {
		this.parent = action;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.parent.savedPlays.playList.onRefreshComplete();
		Intent intent = new Intent();
		intent.setClass(this.parent.savedPlays, LoginActivity.class);
		this.parent.savedPlays.startActivity(intent);
	}
}
