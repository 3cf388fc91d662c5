package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.teams.TeamListLoader;
import com.parse.ea;

/**
 * Background worker that builds TeamListLoader from the panel's resources, handler and ea.t().
 */
final class SyncThread extends Thread {
    final SyncClickListener parent;

    SyncThread(final SyncClickListener listener) {
        parent = listener;
    }

    @Override
    public final void run() {
        super.run();
        // ea.t() is read on this thread when it runs.
        new TeamListLoader(parent.screen.resources, parent.screen.teamListHandler, ea.t());
    }
}
