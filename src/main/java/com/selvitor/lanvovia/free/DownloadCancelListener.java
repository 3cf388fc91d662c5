package com.selvitor.lanvovia.free;

import android.content.DialogInterface;

/**
 * Cancel of the shop's download dialog: marks the download as stopped, which ends the read loop
 * and aborts the stream.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
	final ShopActivity activity;

	DownloadCancelListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ShopActivity.setDownloading(activity);
	}
}
