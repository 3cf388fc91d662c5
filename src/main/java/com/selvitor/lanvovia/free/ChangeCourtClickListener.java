/*
 * Shows a non-cancelable dark dialog naming the court at courtActivity.selectedCourt in courtNames
 * when the bound view is clicked; its OK button goes to ExitOnConfirmListener, which receives this
 * listener and through it the activity.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.view.View;

final class ChangeCourtClickListener implements View.OnClickListener {
	final ChangeCourtActivity courtActivity;
	
	ChangeCourtClickListener(ChangeCourtActivity changeCourtActivity) {
		this.courtActivity = changeCourtActivity;

	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(courtActivity, AlertDialog.THEME_HOLO_DARK);
		builder.setCancelable(false).setMessage("Select " + courtActivity.courtNames[courtActivity.selectedCourt])
				.setPositiveButton(courtActivity.resources.getString(R.string.ok), new ExitOnConfirmListener(this));
		builder.show();
	}

}
