/*
 * Runs TeamListLoader off the calling thread, passing PlayUploader.resources, the UI handler and
 * the logged-in user; resources is set only by PlayUploader.initialize.
 */
package com.selvitor.lanvovia.storage;

import android.os.Handler;

import com.selvitor.lanvovia.teams.TeamListLoader;
import com.parse.ParseUser;

final class TeamListThread extends Thread {
	private final Handler handler;
	private final ParseUser user;
	TeamListThread(Handler h, ParseUser u){
		handler = h;
		user = u;
	}
	@Override
	public final void run() {
		super.run();
		new TeamListLoader(PlayUploader.resources, handler, user);
	}
}
