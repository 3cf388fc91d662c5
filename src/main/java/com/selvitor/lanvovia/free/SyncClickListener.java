package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.selvitor.lanvovia.teams.NetworkChecker;
import com.parse.ParseUser;

/**
 * Loads the team list when a network is available and a user is logged in. Otherwise it shows a
 * dialog naming what is missing.
 */
final class SyncClickListener implements View.OnClickListener {
    final SportPanel screen;

    SyncClickListener(final SportPanel panel) {
        screen = panel;
    }

    @Override
    public final void onClick(final View view) {
        final NetworkChecker checker = new NetworkChecker(screen.context);
        // The network is checked first, so offline users see the network message even when no
        // user is logged in.
        if (!checker.isConnected()) {
            final AlertDialog.Builder noNetworkAlert = new AlertDialog.Builder(screen.context,
                    AlertDialog.THEME_HOLO_DARK)
                    .setTitle(screen.resources.getString(R.string.tips))
                    .setCancelable(false)
                    .setMessage(screen.resources.getString(R.string.network_available))
                    .setPositiveButton(screen.resources.getString(R.string.ok), null);
            noNetworkAlert.show();
        } else if (ParseUser.getCurrentUser() == null) {
            final AlertDialog.Builder loginRequired = new AlertDialog.Builder(screen.context,
                    AlertDialog.THEME_HOLO_DARK)
                    .setTitle(screen.resources.getString(R.string.tips))
                    .setMessage(screen.resources.getString(R.string.login_or_signup))
                    .setCancelable(false)
                    .setPositiveButton(screen.resources.getString(R.string.ok), new
                            LoginRedirectListener(this))
                    .setNegativeButton(screen.resources.getString(R.string.cancel), null);
            // OK leads to LoginActivity through LoginRedirectListener.
            loginRequired.show();
        } else {
            /* Show the progress dialog while downloading data */
            screen.progress = new ProgressDialog(screen.context, AlertDialog
                    .THEME_HOLO_DARK);
            // Kept on the panel as progress. It cannot be cancelled by the user.
            screen.progress.setCancelable(false);
            screen.progress.setMessage(screen.resources.getString(R.string.loading));
            screen.progress.show();

            // Loading runs off the UI thread, and results go to the panel's teamHandler.
            new SyncThread(this).start();//Background thread loading the team list
        }
    }
}
