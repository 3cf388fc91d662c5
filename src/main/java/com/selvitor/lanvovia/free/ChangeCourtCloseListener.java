/*
 * Close button handler for ChangeCourtActivity that finishes the screen with result code 1 and an
 * empty Intent, rather than RESULT_CANCELED.
 */
package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;

final class ChangeCourtCloseListener implements View.OnClickListener {
	final ChangeCourtActivity activity;

	ChangeCourtCloseListener(ChangeCourtActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		activity.setResult(1, intent);
		activity.finish();
	}
}
