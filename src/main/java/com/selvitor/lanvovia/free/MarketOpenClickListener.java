package com.selvitor.lanvovia.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens this app's store listing directly, without a chooser.
 */
final class MarketOpenClickListener implements View.OnClickListener {
    final SportPanel screen;

    MarketOpenClickListener(final SportPanel panel) {
        screen = panel;
    }

    @Override
    public final void onClick(final View view) {
        final Uri uri = Uri.parse("market://details?id=" + screen.context.getPackageName());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            screen.context.startActivity(intent);
        } catch (ActivityNotFoundException exc) {
            Toast.makeText(screen.context, R.string.unable_find_app, Toast.LENGTH_LONG).show();
        }
    }
}
