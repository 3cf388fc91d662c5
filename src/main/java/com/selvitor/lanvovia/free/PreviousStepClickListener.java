/*
 * Click handler that steps a play back, and acts only while the step marker is above 1. During
 * playback it just sets isRestoring; otherwise it steps the activity with stepFrame(0).
 */
package com.selvitor.lanvovia.free;

import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

final class PreviousStepClickListener implements View.OnClickListener {
    final MainActivity activity;

    PreviousStepClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {

        if (SportConfig.markerStyle > 1) {
            if (MainActivity.isPlaying) {
                MainActivity.isRestoring = true;
            } else {
                // A user pause first moves the marker back by one and refreshes the views.
                if (MainActivity.pausedByUser) {
                    SportConfig.markerStyle--;
                    MainActivity.refreshAfterStep();
                }

                activity.stepFrame(0);
            }
        }
    }
}
