package com.selvitor.lanvovia.free;

import android.content.DialogInterface;

final class ShopRetryDialogListener implements DialogInterface.OnClickListener {
	final ShopActivity activity;

	ShopRetryDialogListener(ShopActivity paramShopActivity) {
		this.activity = paramShopActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		this.activity.onDownloadConfirmed();
	}
}
