/*
 * Click listener that starts ShopActivity for a result with request code 3 and stores the Intent
 * on the SportPanel. The panel's context must be an Activity.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ShopClickListener implements View.OnClickListener {
    final SportPanel sportPanel;

    ShopClickListener(SportPanel sportPanel) {
        super();
        this.sportPanel = sportPanel;
    }

    public final void onClick(View v) {
        sportPanel.intent = new Intent(sportPanel.context, ShopActivity.class);
        ((Activity) sportPanel.context).startActivityForResult(
                sportPanel.intent, 3);
    }
}
