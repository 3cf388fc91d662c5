/*
 * Binds the saved-play list rows. Each ImageView gets a menu click listener, and returning false
 * lets SimpleAdapter still apply its default binding to every view.
 */
package com.selvitor.lanvovia.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class PlayItemViewBinder implements SimpleAdapter.ViewBinder {
    final SportPanel screen;
    int popupWidth;
    int popupHeight;
    int popupX;
    int popupY;
    /**
     * Two-element buffer for getLocationOnScreen, reused by the menu listener of every row.
     */
    int[] location;

    PlayItemViewBinder(final SportPanel panel) {
        screen = panel;
        location = new int[2];
    }

    @Override
    public final boolean setViewValue(final View view, final Object data, final String textRepresentation) {
        if (view instanceof ImageView) {
            view.setOnClickListener(new PlayItemMenuClickListener(this, view));
        }
        return false;
    }
}
