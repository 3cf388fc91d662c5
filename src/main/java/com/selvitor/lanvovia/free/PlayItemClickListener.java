/*
 * Handles taps on the saved-play list. It finds the play by the text shown in the row, not by
 * position or id.
 */
package com.selvitor.lanvovia.free;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvitor.lanvovia.storage.PlayDatabase;

final class PlayItemClickListener implements AdapterView.OnItemClickListener {
    final SportPanel screen;

    PlayItemClickListener(final SportPanel panel) {
        screen = panel;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parentView, final View view, final int position, final
    long id) {
        /* Opens the tapped saved play and closes the slide menu. */

        final String playname = ((TextView) view.findViewById(R.id.playname)).getText().toString();
        // The slide menu is closed before the play is loaded.
        MainActivity.slideMenu.closeMenu();

        // Loading goes through MainActivity's shared database helper on the UI thread.
        final PlayDatabase dbHelper = MainActivity.getDatabaseHelper();
        dbHelper.openPlay(playname);
    }
}
