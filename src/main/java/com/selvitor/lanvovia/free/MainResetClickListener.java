package com.selvitor.lanvovia.free;

import android.view.View;

/**
 * Forwards clicks to the activity's deleteState.
 */
final class MainResetClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainResetClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.deleteState();
    }
}
