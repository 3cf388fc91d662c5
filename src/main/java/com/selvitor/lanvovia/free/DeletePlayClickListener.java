/*
 * Handles the delete button in a saved play's popup menu. While an upload is running, it refuses
 * with a toast. Otherwise it deletes the play from the local database and refreshes the panel's
 * list. For a logged-in user whose role flag is true, it also starts a background task that passes
 * the play name and the stored team to PlayUploadMarker.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.selvitor.lanvovia.storage.PlayDatabase;
import com.selvitor.lanvovia.storage.PlayUploader;
import com.parse.ParseUser;

import java.util.concurrent.FutureTask;

final class DeletePlayClickListener implements View.OnClickListener {
    final PlayItemMenuClickListener parent;
    private final PopupWindow popup;

    DeletePlayClickListener(final PlayItemMenuClickListener listener, final PopupWindow window) {
        parent = listener;
        popup = window;
    }

    @Override
    public final void onClick(final View view) {
        if (PlayUploader.isUploading) {
            Toast.makeText(parent.parent.screen.context, parent.parent.screen.resources.getString
                    (R.string.action_prohibited), Toast.LENGTH_LONG).show();
            popup.dismiss();
        } else {
            final PlayDatabase dbHelper = MainActivity.getDatabaseHelper();
            // The name comes from the row's label and is trimmed, as names are trimmed before they
            // are saved.
            dbHelper.deletePlay(parent.name.getText().toString().trim());
            parent.parent.screen.refreshPlays();
            popup.dismiss();
            // With no logged-in user, the play is deleted only locally; a role that is missing or
            // false also skips the remote step.
            if (ParseUser.getCurrentUser() == null) {
                // Do nothing
            } else if (ParseUser.getCurrentUser().get("role") != null && (Boolean) ParseUser.getCurrentUser().get("role")) {
                final SharedPreferences preferences = parent.parent.screen.context
                        .getSharedPreferences("Config", Activity.MODE_PRIVATE);
                final String select_team = preferences.getString("team", null);
                final String[] array = {parent.name.getText().toString().trim(), select_team};
                final DeletePlayCallable callable = new DeletePlayCallable(this, array);
                // The FutureTask runs the callable on a plain new Thread, and its result is never
                // read.
                final FutureTask<Void> delete_team_play_task = new FutureTask<Void>(callable);
                final Thread delete_play_Thread = new Thread(delete_team_play_task);
                delete_play_Thread.start();
            }
        }
    }
}
