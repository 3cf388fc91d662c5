/*
 * Positive button of the login-required dialog shown when syncing teams; it opens LoginActivity
 * for a result.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class LoginRedirectListener implements DialogInterface.OnClickListener {
    final SyncClickListener parent;

    LoginRedirectListener(final SyncClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The intent is kept on the panel. Request code 2 identifies this login when the
        // activity's result comes back.
        parent.screen.intent = new Intent();
        parent.screen.intent.setClass(parent.screen.context, LoginActivity.class);
        ((Activity) parent.screen.context).startActivityForResult(parent.screen.intent, 2);
    }
}
