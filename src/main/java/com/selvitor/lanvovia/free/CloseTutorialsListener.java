/*
 * Closes the tutorials screen on a click by finishing the activity with result code 1 and an empty
 * Intent, the same result TutorialItemClickListener returns.
 */
package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;

final class CloseTutorialsListener implements View.OnClickListener {

	final TutorialsActivity activity;

	CloseTutorialsListener(TutorialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent switchActivityIntent = new Intent();
		activity.setResult(1, switchActivityIntent);
		activity.finish();
	}
}
