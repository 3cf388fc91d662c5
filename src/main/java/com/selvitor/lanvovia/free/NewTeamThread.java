/*
 * Creates a team through PlayUploader.createTeam on a background thread; NewTeamClickListener
 * starts it only after the name passes its duplicate check.
 */
package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.storage.PlayUploader;

final class NewTeamThread extends Thread {
	final NewTeamClickListener parent;
	private final String playName;

	NewTeamThread(NewTeamClickListener listener,
			String paramString) {
		this.parent = listener;
		playName = paramString;
	}

	public final void run() {
		super.run();
		PlayUploader.createTeam(playName);
	}
}
