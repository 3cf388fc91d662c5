/*
 * Receives a team list in msg.obj, stores it on the SportPanel and dismisses the panel's progress
 * dialog. A non-empty list opens a dialog of teams, with the team saved under the Config "team"
 * key preselected. Picking a team goes to TeamSelectDialogListener, and Cancel only closes the
 * dialog. An empty list shows nothing.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.selvitor.lanvovia.teams.TeamListAdapter;

import java.util.HashMap;
import java.util.List;

final class TeamListHandler extends Handler {
    final SportPanel panel;

    TeamListHandler(SportPanel sportPanel) {
        super();
        panel = sportPanel;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        panel.teamMaps = (List<HashMap<String, Object>>) msg.obj;
        panel.progress.dismiss();

        if (panel.teamMaps.size() != 0) {
            List<HashMap<String, Object>> maps = panel.teamMaps;
            TeamListAdapter adapter = new TeamListAdapter(maps, panel.context);
            final SharedPreferences prefs = panel.context.getSharedPreferences(
                    "Config", Context.MODE_PRIVATE);
            // Each entry's objectId is compared with the saved team id, and the last match sets
            // the selected row.
            if (prefs.getString("team", null) != null) {
                for (int i = 0; i < maps.size(); i++) {
                    if (prefs.getString("team", null).equals(
                            maps.get(i).get("objectId"))) {
                        adapter.setSelectedPosition(i);
                    }
                }
            }

            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
                    panel.context, AlertDialog.THEME_HOLO_DARK);
            builder.setTitle(panel.resources.getString(R.string.team_list));
            builder.setCancelable(false);
            builder.setAdapter(adapter, new TeamSelectDialogListener(panel, maps, adapter));
            builder.setNegativeButton(panel.resources.getString(R.string.cancel),
                    null);
            builder.show();
        }
    }

}
