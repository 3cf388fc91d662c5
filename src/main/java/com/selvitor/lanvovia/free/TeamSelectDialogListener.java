/*
 * Handles a choice in the team list dialog. The "Create a team" entry opens the create-team
 * dialog. Any other entry becomes the selected team: it is marked in the adapter and its object id
 * is saved under the "team" preference.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.selvitor.lanvovia.teams.TeamListAdapter;

import java.util.HashMap;
import java.util.List;

final class TeamSelectDialogListener implements DialogInterface.OnClickListener {
    final SportPanel screen;
    private final TeamListAdapter teamSelector;
    /**
     * Raw list of HashMaps keyed by name and objectId, indexed by the dialog's which.
     */
    private final List teams;

    TeamSelectDialogListener(final SportPanel sportPanel, final List teamList, final
    TeamListAdapter selectedTeam) {
        screen = sportPanel;
        teams = teamList;
        teamSelector = selectedTeam;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (((HashMap<String,String>)teams.get(which)).get("name").equals("Create a team")) {
            // showCreateTeamDialog prepares screen.builder, which is shown next; the list is
            // passed along for the duplicate-name check.
            screen.showCreateTeamDialog(teams);
            screen.builder.show();
        } else {
            teamSelector.setSelectedPosition(which);
            final SharedPreferences settings = screen.context.getSharedPreferences("Config",
                    Activity.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            // Deleting a play reads this id back from the "team" preference to know which team's
            // play to remove.
            editor.putString("team", ((HashMap<String,String>)teams.get(which))
                    .get("objectId"));
            editor.commit();
        }
    }
}
