/*
 * Receives a saved play from UploadCallback on the handler's thread, keeps it in
 * PlayUploader.uploadedPlay and sets its isUploadComplete to true with a background save. A
 * message with a null obj only clears uploadedPlay.
 */
package com.selvitor.lanvovia.storage;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.parse.ParseObject;

final class UploadHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		PlayUploader.uploadedPlay = (ParseObject)msg.obj;
		Log.d("playSender", PlayUploader.uploadedPlay + "");
		if(PlayUploader.uploadedPlay != null) {
			PlayUploader.uploadedPlay.put("isUploadComplete", true);
			PlayUploader.uploadedPlay.saveInBackground();
			Log.d("uploadHandler", "finished");
		}
	}
}
