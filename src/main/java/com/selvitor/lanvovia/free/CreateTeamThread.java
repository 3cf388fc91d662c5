/*
 * Hands a team name from the create-team dialog listener to PlayUploader.createTeam, which runs on
 * this separate thread once start() is called, not on the UI thread.
 */
package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.storage.PlayUploader;

final class CreateTeamThread extends Thread {
    final CreateTeamDialogListener parent;
    private final String teamName;

    CreateTeamThread(final CreateTeamDialogListener listener, final String team) {
        parent = listener;
        teamName = team;
    }

    @Override
    public final void run() {
        super.run();
        PlayUploader.createTeam(teamName);
    }
}
