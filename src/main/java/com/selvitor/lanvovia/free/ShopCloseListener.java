package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;

final class ShopCloseListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopCloseListener(ShopActivity paramShopActivity) {
		this.activity = paramShopActivity;
	}

	public final void onClick(View paramView) {
		Intent intent = new Intent();
		activity.setResult(1, intent);
		activity.finish();
	}
}
