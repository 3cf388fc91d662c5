/*
 * Keeps the MainActivity it was given and calls that activity's deleteState on every click,
 * without using the clicked view.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

/**
 * Forwards clicks to the activity's deleteState.
 */
final class DeleteStateClickListener implements View.OnClickListener {
    final MainActivity activity;

    DeleteStateClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.deleteState();
    }
}
