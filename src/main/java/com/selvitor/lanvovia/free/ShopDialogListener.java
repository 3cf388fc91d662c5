/*
 * Dialog button that opens ShopActivity for a result with request code 3, the same code used when
 * a sport's app is not installed.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class ShopDialogListener implements DialogInterface.OnClickListener {
	final SportPanel screen;
	
	ShopDialogListener(SportPanel panel) {
		screen = panel;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // Unlike the missing-sport path, no sportname extra is added here.
        screen.intent = new Intent(screen.context, ShopActivity.class);
        final Activity activity = (Activity)screen.context;
        activity.startActivityForResult(screen.intent, 3);
	}
}
