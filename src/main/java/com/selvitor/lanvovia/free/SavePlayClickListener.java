package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.selvitor.lanvovia.storage.PlayData;
import com.selvitor.lanvovia.storage.PlayDatabase;
import com.selvitor.lanvovia.teams.NetworkChecker;
import com.selvitor.lanvovia.teams.SportConfig;
import com.parse.ParseUser;

/**
 * Save button of the name popup. It counts clicks, stores the play locally, and then may prompt
 * for login or start a team upload.
 */
final class SavePlayClickListener implements View.OnClickListener {
    final SportPanel screen;
    boolean isFirstSave; // Set when this is the first play ever saved
    PlayData savedPlay;
    int timesCount;
    private final PopupWindow popup;
    private final EditText nameInput;

    SavePlayClickListener(final SportPanel panel, final EditText input, final PopupWindow
            menuPopup) {
        screen = panel;
        nameInput = input;
        popup = menuPopup;
        isFirstSave = false;
        savedPlay = null;
        timesCount = 0;
    }

    @Override
    public final void onClick(final View view) {
		/* Define a shared preference for all the activity to use and also
		set the editor so we could alter the values of shared preference. */

        // Restore preferences
        final SharedPreferences settings = screen.context.getSharedPreferences("Config",
                Activity.MODE_PRIVATE);

        /* SharePreferences.Editor is a interface provided by Android to allow the editor to
        modify
		the values in SharedPreferences objects. So, we create an editor to change the status of
		different global variables. */
        final SharedPreferences.Editor editor = settings.edit();

        // It stays 1 until the first play has been saved
        final int isfirstsave = settings.getInt("isfirstsave", 1);
        // The stored flag is cleared on the first click, even when that click saves nothing
        // because the name is blank or already taken.
        if (isfirstsave == 1) {
            editor.putInt("isfirstsave", 0);
            editor.commit();
            isFirstSave = true;
        }

        /* times is used to count how many times the "save play" button
        has been clicked to suggest user to like us in Google market */
        timesCount = settings.getInt("times", 0);
        // Counting stops at 11, which the rating listener treats as already prompted. Starting
        // from 0, the tenth click stores 10, the prompt then writes 11, and this branch never
        // increments again.
        if (timesCount < 11) {
            editor.putInt("times", timesCount + 1);
            editor.commit();
        }

        // get text input from name box
        final String namestring = nameInput.getText().toString().trim();
        // A blank or whitespace-only name saves nothing; the popup is only dismissed.
        if (namestring.length() != 0) {
            // If the play exists, do not save the play
            if (SportPanel.playExists(namestring)) {
                Toast.makeText(screen.context, screen.resources.getString(R.string
                        .name_already_exist), Toast.LENGTH_LONG).show();
            } else {
                // Save the play name into the local database and refresh the play list
                final PlayDatabase dbHelper = MainActivity.getDatabaseHelper();
                savedPlay = dbHelper.createPlay(namestring);
                screen.refreshPlays();

                // After the very first save, the hint view is shown and the method returns before
                // any network, login or upload step.
                if (isFirstSave) {
                    SportConfig.hintStep = 15;
                    MainActivity.hintView.setVisibility(View.VISIBLE);
                    MainActivity.hintView.invalidate();
                    popup.dismiss();
                    return;
                }

                // Check network status before uploading
                final NetworkChecker checker = new NetworkChecker(screen.context);
                // When offline, the play stays local only.
                if (!checker.isConnected()) {
                    popup.dismiss();
                    return;
                }

                if (ParseUser.getCurrentUser() == null) {
                    // timesCount holds the count from before this click, so the login suggestion
                    // appears only while it is 0 to 5, i.e. on the first six counted clicks.
                    if (timesCount <= 5) {
                        new android.app.AlertDialog.Builder(screen.context, AlertDialog
                                .THEME_HOLO_DARK)
                                .setTitle(screen.resources.getString(R.string.tips))
                                .setMessage(screen.resources.getString(R.string.login_account))
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setNegativeButton(screen.resources.getString(R.string.cancel),
                                        null)
                                .setPositiveButton(screen.resources.getString(R.string.login), new
                                        LoginDialogListener(this))
                                .show();
                    }
                } else { // If the user has already login
                    // Only a true "role" value starts the team upload. No value or a false one
                    // leaves the play local, and the popup is dismissed.
                    if (ParseUser.getCurrentUser().get("role") == null) {
                        popup.dismiss();
                        return;
                    } else if ((Boolean) ParseUser.getCurrentUser().get("role")) {
                        // The upload receives both the typed name and the record just created
                        // locally.
                        final TeamUploadTask uploadTask = new TeamUploadTask(screen, namestring,
                                savedPlay);
                        uploadTask.execute();
                    }
                }
            }
        }
        // Reached after a blank name, a duplicate name, the login prompt, or a false role. The
        // popup closes in each case.
        popup.dismiss();
    }
}
