package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.content.Intent;

import com.parse.ParseUser;

/**
 * Role picked after sign-up: item 1 (coach) stores role true, item 0 (player) false. A coach then
 * names a team; a player leaves the screen.
 */
final class RoleChoiceListener implements DialogInterface.OnClickListener {
	final SignUpHandler handler;

	RoleChoiceListener(SignUpHandler h) {
		handler = h;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ParseUser user = ParseUser.getCurrentUser();
		user.put("role", which == 1);
		user.saveInBackground();
		if (which == 1) {
			handler.activity.showCreateTeamDialog();
			handler.activity.createTeamDialog.show();
		} else {
			Intent i = new Intent();
			handler.activity.setResult(1, i);
			handler.activity.finish();
		}
	}
}
