package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

/**
 * Confirm handler of the create team dialog. It rejects names matching an existing team, then
 * creates the team on a background thread.
 */
final class CreateTeamDialogListener implements DialogInterface.OnClickListener {
    final SportPanel screen;
    private final List teams;

    CreateTeamDialogListener(final SportPanel sportPanel, final List teamList) {
        screen = sportPanel;
        teams = teamList;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Create team
        final String teamName = screen.teamNameEdit.getText().toString();
        Log.e("team_name", "" + teamName);
        if (teamName != null) {
            // The last list entry is the "Create a team" row. Listed names end in "-" and the
            // user's role, so only the part before it is compared.
            for (int index = 0; index < teams.size() - 1; index++) {
                final String name = ((HashMap<String,String>)teams.get(index)).get("name");
                if (name.substring(0, name.lastIndexOf("-")).equals(teamName)) {
                    Toast.makeText(screen.context, screen.resources.getString(R.string
                            .name_already_exist), Toast.LENGTH_LONG).show();
                    return;
                }
            }
            final CreateTeamThread createTeamThread = new CreateTeamThread(this, teamName);
            createTeamThread.start();
        }
    }
}
