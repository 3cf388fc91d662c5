package com.selvitor.lanvovia.free;

import android.view.View;

final class ToggleVisibilityClickListener implements View.OnClickListener {
    final MainActivity activity;

    ToggleVisibilityClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden panel keeps its layout space.
        // Each change fades in or out.
        if (MainActivity.infoPanel.getVisibility() != 0) {
            MainActivity.infoPanel.startAnimation(activity.fadeInAnim);
            MainActivity.infoPanel.setVisibility(0);
        } else {
            MainActivity.infoPanel.startAnimation(MainActivity.fadeOutAnim);
            MainActivity.infoPanel.setVisibility(4);
        }
    }
}
