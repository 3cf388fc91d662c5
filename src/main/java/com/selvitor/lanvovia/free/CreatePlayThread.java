package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.storage.PlayUploader;

final class CreatePlayThread extends Thread {
	final CreatePlayClickListener parent;
	private final String playName;

	CreatePlayThread(CreatePlayClickListener paramCreatePlayClickListener,
			String paramString) {
		this.parent = paramCreatePlayClickListener;
		playName = paramString;
	}

	public final void run() {
		super.run();
		PlayUploader.createTeam(playName);
	}
}
