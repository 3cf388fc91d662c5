package com.selvitor.lanvovia.free;

import android.view.View;

final class ToggleVisibilityClickListener implements View.OnClickListener {
    final MainActivity activity;

    ToggleVisibilityClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        // INVISIBLE, not GONE, so the hidden panel keeps its layout space.
        // Each change fades in or out.
        if (MainActivity.infoPanel.getVisibility() != View.VISIBLE) {
            MainActivity.infoPanel.startAnimation(activity.fadeInAnim);
            MainActivity.infoPanel.setVisibility(View.VISIBLE);
        } else {
            MainActivity.infoPanel.startAnimation(MainActivity.fadeOutAnim);
            MainActivity.infoPanel.setVisibility(View.INVISIBLE);
        }
    }
}
