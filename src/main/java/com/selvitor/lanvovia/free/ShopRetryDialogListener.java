/*
 * Yes button of the failed-download dialog. It closes the dialog and restarts the download for the
 * shop's selected sport, using the same sportKeys lookup as ShopItemClickListener.
 */
package com.selvitor.lanvovia.free;

import android.content.DialogInterface;

import com.selvitor.lanvovia.teams.SportConfig;

final class ShopRetryDialogListener implements DialogInterface.OnClickListener {
	final ShopActivity activity;

	ShopRetryDialogListener(ShopActivity paramShopActivity) {
		this.activity = paramShopActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		this.activity.startDownload(SportConfig.sportKeys[this.activity.selectedSport]);
	}
}
