package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.teams.TeamListLoader;
import com.parse.ParseUser;

/**
 * Background worker that builds TeamListLoader from the panel's resources, handler and the current user.
 */
final class SyncThread extends Thread {
    final SyncClickListener parent;

    SyncThread(final SyncClickListener listener) {
        parent = listener;
    }

    @Override
    public final void run() {
        super.run();
        // The current user is read on this thread when it runs.
        new TeamListLoader(parent.screen.resources, parent.screen.teamHandler, ParseUser.getCurrentUser());
    }
}
