/*
 * Click handler that advances a play by one step: during playback it only raises MainActivity's
 * isSaving flag, and otherwise it steps the activity forward with stepFrame(1).
 */
package com.selvitor.lanvovia.free;

import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

final class NextStepClickListener implements View.OnClickListener {
    final MainActivity activity;

    NextStepClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (MainActivity.isPlaying) {
            MainActivity.isSaving = true;
        } else {
            // After a user pause, the step marker is first moved back by one and the views are
            // refreshed, and only then does the frame step run.
            if (MainActivity.pausedByUser) {
                SportConfig.markerStyle--;
                MainActivity.refreshAfterStep();
            }

            activity.stepFrame(1);
        }
    }
}
