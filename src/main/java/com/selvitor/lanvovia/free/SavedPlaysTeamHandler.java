/*
 * Receives on the UI thread the team list that a background task posts as Message.obj, closes
 * SavedPlays' loading dialog and keeps the list in playItems.
 */
package com.selvitor.lanvovia.free;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class SavedPlaysTeamHandler extends Handler {
	final SavedPlays savedPlays;

	SavedPlaysTeamHandler(SavedPlays paramSavedPlays) {
		this.savedPlays = paramSavedPlays;
	}

	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		savedPlays.loadingDialog.dismiss();
		savedPlays.playItems = ((List) paramMessage.obj);
		// A null or empty list opens no dialog, but it still replaces playItems.
		if ((savedPlays.playItems != null)
				&& (savedPlays.playItems.size() != 0))
			SavedPlays.showTeamListDialog(savedPlays, savedPlays.playItems);
	}
}
