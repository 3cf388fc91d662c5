package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.storage.PlayUploader;

/**
 * Runs PlayUploader.createTeam off the UI thread for a new coach.
 */
final class SignUpTeamThread extends Thread {
	final CreateTeamOkListener parent;
	private final String teamName;

	SignUpTeamThread(CreateTeamOkListener listener, String team) {
		parent = listener;
		teamName = team;
	}

	@Override
	public final void run() {
		super.run();
		PlayUploader.createTeam(teamName);
	}
}
