/*
 * Close button handler for ShopActivity. It finishes with result code 1 and an empty Intent,
 * unlike the RESULT_OK that ShopItemClickListener sends when a new sport is chosen.
 */
package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;

final class ShopCloseListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopCloseListener(ShopActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		activity.setResult(1, intent);
		activity.finish();
	}
}
