/*
 * Runs before the save-play popup. Most clicks just open that popup, but when the stored save
 * count equals 10 the click shows a rating prompt instead.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

final class RateReminderClickListener implements View.OnClickListener {
    final SportPanel screen;
    int timesShown;
    private SharedPreferences prefs;

    RateReminderClickListener(final SportPanel panel) {
        screen = panel;
        timesShown = 0;
    }

    @Override
    public final void onClick(final View view) {
        /* "times" counts saved plays; at 10 the rating suggestion is shown once and the
         counter is set to 11 so it is not shown again */
        prefs = screen.context.getSharedPreferences("Config", Activity.MODE_PRIVATE);
        // SavePlayClickListener adds one to times for each save while the count is below 11. After
        // ten saves this click finds 10, and storing 11 also stops that counting.
        timesShown = prefs.getInt("times", 0);
        if (timesShown == 10) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("times", 11);
            // commit writes synchronously, so the new count is stored before the dialog appears.
            editor.commit();
            // On this click only the dialog appears and the save popup does not open; No just
            // closes the dialog.
            new AlertDialog.Builder(screen.context, AlertDialog.THEME_HOLO_DARK)
                    .setCancelable(false)
                    .setTitle(screen.resources.getString(R.string.tips))
                    .setMessage(screen.resources.getString(R.string.like_lanvovia))
                    .setPositiveButton(screen.resources.getString(R.string.yes), new
                            MarketRateDialogListener(this))
                    .setNegativeButton(screen.resources.getString(R.string.no), null)
                    .show();
        } else {
            screen.showSavePlayPopup();
        }
    }
}
