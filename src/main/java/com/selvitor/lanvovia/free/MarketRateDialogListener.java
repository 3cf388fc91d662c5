/*
 * Yes button of the rating reminder dialog. It opens this app's market page through a chooser
 * titled with the like-and-rate string, and shows a toast if the intent cannot be started.
 */
package com.selvitor.lanvovia.free;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class MarketRateDialogListener implements DialogInterface.OnClickListener {
    final RateReminderClickListener parent;

    MarketRateDialogListener(final RateReminderClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The link is built from the package name returned at runtime, so it always points at the
        // installed app's own id.
        final Uri uri = Uri.parse("market://details?id=" + parent.screen.context.getPackageName());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            parent.screen.context.startActivity(Intent.createChooser(intent, parent.screen
                    .resources.getString(R.string.like_and_rate_app)));
        } catch (ActivityNotFoundException exc) {
            Toast.makeText(parent.screen.context, parent.screen.resources.getString(R.string
                    .unable_find_app), Toast.LENGTH_LONG).show();
        }
    }
}
