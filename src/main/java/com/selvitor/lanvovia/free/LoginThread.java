package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.storage.PlayUploader;

/**
 * Runs PlayUploader.logIn off the UI thread; the answer goes to the activity's handler.
 */
final class LoginThread extends Thread {
	final LoginClickListener parent;

	LoginThread(LoginClickListener listener) {
		parent = listener;
	}

	@Override
	public final void run() {
		super.run();
		new PlayUploader().logIn(parent.activity.handler, parent.activity.username,
				parent.activity.password);
	}
}
