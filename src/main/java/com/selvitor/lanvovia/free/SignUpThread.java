package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.storage.PlayUploader;

/**
 * Runs PlayUploader.signUp off the UI thread; the answer goes to the activity's handler.
 */
final class SignUpThread extends Thread {
	final SignUpClickListener parent;

	SignUpThread(SignUpClickListener listener) {
		parent = listener;
	}

	@Override
	public final void run() {
		super.run();
		PlayUploader.signUp(parent.activity.handler, parent.activity.email,
				parent.activity.password);
	}
}
