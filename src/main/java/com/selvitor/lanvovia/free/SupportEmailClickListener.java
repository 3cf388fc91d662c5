/*
 * Passes a support button click to the panel's sendSupportEmail and adds no logic of its own.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

final class SupportEmailClickListener implements View.OnClickListener {
    final SportPanel screen;

    SupportEmailClickListener(final SportPanel panel) {
        screen = panel;
    }

    @Override
    public final void onClick(final View view) {
        screen.sendSupportEmail();
    }
}
