/*
 * Click listener that dismisses the AlertDialog passed to its constructor, whatever view it is
 * attached to.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;

    DismissDialogListener(AlertDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
