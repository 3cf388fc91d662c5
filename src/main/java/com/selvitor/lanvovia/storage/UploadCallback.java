/*
 * Ends a batch upload. done always clears PlayUploader.isUploading, and only when the save had no
 * error does it send the play to PlayUploader.uploadHandler, which marks it complete. On an error
 * nothing else is reported.
 */
package com.selvitor.lanvovia.storage;

import android.os.Message;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

final class UploadCallback extends SaveCallback {
	private final ParseObject play;
	UploadCallback(ParseObject play) {
		this.play = play;
	}
	@Override
	public final void done(ParseException e) {
		PlayUploader.isUploading = false;
		if(e == null) {
			Message uploadMessage = PlayUploader.uploadHandler.obtainMessage();
			uploadMessage.obj = play;
			PlayUploader.uploadHandler.sendMessage(uploadMessage);
		}
	}
}
