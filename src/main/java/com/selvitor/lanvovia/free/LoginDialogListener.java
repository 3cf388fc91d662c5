/*
 * Positive button of the login suggestion shown after saving a play; it opens LoginActivity from
 * the panel's context.
 */
package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginDialogListener implements DialogInterface.OnClickListener {
    final SavePlayClickListener parent;

    LoginDialogListener(final SavePlayClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Intent intent = new Intent();
        // It is started with startActivity, so no result comes back to the panel.
        intent.setClass(parent.screen.context, LoginActivity.class);
        parent.screen.context.startActivity(intent);
    }
}
