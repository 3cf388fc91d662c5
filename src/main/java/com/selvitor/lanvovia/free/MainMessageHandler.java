/*
 * Reacts to messages sent to the main activity: a String in msg.obj starts an UpdateDownloader for
 * that object name with the activity's versionHandler and clears SportConfig.downloadIdle, and
 * arg1 equal to 1 triggers a version check.
 */
package com.selvitor.lanvovia.free;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selvitor.lanvovia.teams.SportConfig;
import com.selvitor.lanvovia.teams.UpdateDownloader;

final class MainMessageHandler extends Handler {
	final MainActivity mainActivity;
	MainMessageHandler(final MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a String or null; any other type fails this cast.
		String objectName = (String) msg.obj;
		if (objectName != null) {
			new UpdateDownloader(mainActivity, objectName, mainActivity.versionHandler);
			SportConfig.downloadIdle = false;
			Log.i("objectname", "" + objectName);
		}

		// Independent of the obj branch, so one message can both start a download and request a
		// version check.
		if (msg.arg1 == 1) {
			mainActivity.checkAppVersion();
		}
	}

}
