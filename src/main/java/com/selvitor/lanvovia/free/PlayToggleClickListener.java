/*
 * Button handler for play toggling. togglePlay is static, so the call does not go through the
 * MainActivity instance this listener holds.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

/**
 * Forwards clicks to MainActivity.togglePlay.
 */
final class PlayToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    PlayToggleClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        MainActivity.togglePlay();
    }
}
