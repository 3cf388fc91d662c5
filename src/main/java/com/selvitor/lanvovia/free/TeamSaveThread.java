/*
 * Runs PlayUploader.createTeam with the given team name on its own thread once started; run does
 * nothing else.
 */
package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.storage.PlayUploader;

final class TeamSaveThread extends Thread {
	final LoginCreateTeamListener parentListener;
	private final String teamName;

	TeamSaveThread(LoginCreateTeamListener listener, String team) {
		this.parentListener = listener;
		this.teamName = team;
	}

	@Override
	public final void run() {
		super.run();
		PlayUploader.createTeam(teamName);
	}
}
