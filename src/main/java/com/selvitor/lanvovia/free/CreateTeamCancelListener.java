package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Cancel of the sign-up create-team dialog: the account stays without a team.
 */
final class CreateTeamCancelListener implements DialogInterface.OnClickListener {
	final SignUpActivity activity;

	CreateTeamCancelListener(SignUpActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent();
		activity.setResult(1, i);
		activity.finish();
	}
}
