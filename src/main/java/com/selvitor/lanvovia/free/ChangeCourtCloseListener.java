package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;

final class ChangeCourtCloseListener implements View.OnClickListener {
	final ChangeCourtActivity activity;

	ChangeCourtCloseListener(ChangeCourtActivity paramChangeCourtActivity) {
		this.activity = paramChangeCourtActivity;
	}

	public final void onClick(View paramView) {
		Intent intent = new Intent();
		activity.setResult(1, intent);
		activity.finish();
	}
}
