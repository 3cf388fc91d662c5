/*
 * Handles OK in the create-team dialog. The typed name is compared with the names of the listed
 * teams, and TeamSaveThread is started only when none matches. In either case the activity returns
 * result 1 and finishes.
 */
package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

final class LoginCreateTeamListener implements DialogInterface.OnClickListener {
	final LoginActivity loginActivity;
	
	LoginCreateTeamListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Detect whether team name exist
		String teamName = loginActivity.teamNameEdit.getText().toString();
		if (teamName != null) {
			// The last row is "Create a team"; listed names end in "-" and the user's role.
			for (int i = 0; i < loginActivity.teamList.size() - 1; i++) {
				String name = loginActivity.teamList.get(i).get("name").toString();
				// For "Lions-Coach" the part before the last "-" is "Lions". It must equal the
				// typed name exactly, case included, to count as taken.
				if (name.substring(0, name.lastIndexOf("-")).equals(teamName)) {
					Toast toast = Toast.makeText(loginActivity,
							loginActivity.resources
									.getString(R.string.name_already_exist),
							Toast.LENGTH_LONG);
					toast.show();
					Intent intent = new Intent();
					loginActivity.setResult(1, intent);
					loginActivity.finish();
					return;
				}
			}
			// The activity finishes right after starting the thread and does not wait for the save
			// to end.
			new TeamSaveThread(this, teamName).start();
		}
		Intent intent = new Intent();
		loginActivity.setResult(1, intent);
		loginActivity.finish();
	}
}
