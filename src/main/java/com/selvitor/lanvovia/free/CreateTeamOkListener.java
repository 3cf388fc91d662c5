package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * OK of the sign-up create-team dialog: SignUpTeamThread creates the team, and the screen closes.
 */
final class CreateTeamOkListener implements DialogInterface.OnClickListener {
	final SignUpActivity activity;

	CreateTeamOkListener(SignUpActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String teamName = activity.teamNameEdit.getText().toString();
		new SignUpTeamThread(this, teamName).start();
		Intent i = new Intent();
		activity.setResult(1, i);
		activity.finish();
	}
}
