/*
 * Click listener that opens or closes MainActivity's static slide menu by calling its toggle on
 * each click.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

final class MenuToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    MenuToggleClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        MainActivity.slideMenu.toggle();
    }
}
