/*
 * Applies a rename from the rename dialog. The trimmed new name is checked with
 * SportPanel.playExists. If the name is free and not blank, the database row, the row's label and
 * the panel's play list are all updated.
 */
package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.selvitor.lanvovia.storage.PlayDatabase;

final class RenamePlayConfirmListener implements DialogInterface.OnClickListener {
    final RenamePlayClickListener parent;
    private final EditText input;

    RenamePlayConfirmListener(final RenamePlayClickListener listener, final EditText nameInput) {
        parent = listener;
        input = nameInput;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final String rename = input.getText().toString().trim();
        // Any name that playExists reports, including the play's unchanged current name if it is
        // found, shows the toast and renames nothing.
        final boolean exist_flag = SportPanel.playExists(rename);
        if (exist_flag) {
            Toast.makeText(parent.parent.parent.screen.context, parent.parent.parent.screen
                    .resources.getString(R.string.name_already_exist), Toast.LENGTH_LONG)
                    .show();
        } else if (rename.length() != 0) {
            // A blank name renames nothing, as it saves nothing. The old name is read from the
            // row before setText overwrites it, because renamePlay needs both names.
            final String text = parent.parent.name.getText().toString().trim();
            final PlayDatabase dbHelper = MainActivity.getDatabaseHelper();
            // The database changes first; the label and the list are then updated to show the new
            // name.
            dbHelper.renamePlay(text, rename);
            parent.parent.name.setText(rename);
            parent.parent.parent.screen.refreshPlays();
        }
    }
}
