package com.selvitor.lanvovia.free;

import android.content.DialogInterface;

import com.parse.ParseUser;

/**
 * Dialog button handler whose whole action is the ParseUser.logOut() call.
 */
final class ParseLogoutClickListener implements DialogInterface.OnClickListener {
    final SportPanel screen;

    ParseLogoutClickListener(final SportPanel panel) {
        screen = panel;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ParseUser.logOut();
    }   
    
}
