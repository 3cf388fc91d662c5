/*
 * Click listener that calls MainActivity's static saveState on each click, with no checks of its
 * own.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

final class SaveStateClickListener implements View.OnClickListener {
    final MainActivity activity;

    SaveStateClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        MainActivity.saveState();
    }
}
