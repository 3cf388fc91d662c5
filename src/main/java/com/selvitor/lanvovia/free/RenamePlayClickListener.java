/*
 * Handles the rename button in a saved play's popup menu. While an upload runs, it refuses.
 * Otherwise it replaces the menu with a dialog whose text field starts with the current name, and
 * passes that field to RenamePlayConfirmListener when Done is pressed.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.selvitor.lanvovia.storage.PlayUploader;

final class RenamePlayClickListener implements View.OnClickListener {
    final PlayItemMenuClickListener parent;
    private final PopupWindow popup;

    RenamePlayClickListener(final PlayItemMenuClickListener listener, final PopupWindow window) {
        parent = listener;
        popup = window;
    }

    @Override
    public final void onClick(final View view) {
        // Same guard as for delete: a toast explains the refusal, and the menu closes in both
        // branches.
        if (PlayUploader.isUploading) {
            Toast.makeText(parent.parent.screen.context, parent.parent.screen.resources.getString
                    (R.string.action_prohibited), Toast.LENGTH_LONG).show();
            popup.dismiss();
        } else {
            popup.dismiss();
            final AlertDialog.Builder input_dialog_builder = new AlertDialog.Builder(parent.parent
                    .screen.context, AlertDialog.THEME_HOLO_DARK);
            final EditText input_name = new EditText(parent.parent.screen.context);
            // The field starts with the label text untrimmed; the confirm listener trims whatever
            // is finally entered.
            input_name.setText(parent.name.getText().toString());
            input_dialog_builder.setMessage(parent.parent.screen.resources.getString(R.string
                    .rename));
            input_dialog_builder.setView(input_name);
            // The dialog cannot be cancelled, so only Done or Cancel closes it. Cancel has no
            // listener and leaves the play unchanged.
            input_dialog_builder.setCancelable(false);
            input_dialog_builder.setPositiveButton(parent.parent.screen.resources.getString(R
                    .string.done), new RenamePlayConfirmListener(this, input_name));
            input_dialog_builder.setNegativeButton(parent.parent.screen.resources.getString(R
                    .string.cancel), null);
            input_dialog_builder.show();
        }
    }
}
