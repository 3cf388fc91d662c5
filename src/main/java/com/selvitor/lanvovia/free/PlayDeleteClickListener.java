/*
 * Delete button handler in a saved play's popup menu. While PlayUploader.isUploading is set it
 * only shows a prohibition toast and closes the popup. Otherwise it deletes the play locally,
 * rebuilds the list and closes the popup. For a signed-in user whose "role" flag is true, it then
 * runs a PlayDeleteCallable on a new thread with the play name and the team id saved under "team"
 * in the "Config" preferences.
 */
package com.selvitor.lanvovia.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.selvitor.lanvovia.storage.PlayUploader;
import com.parse.ParseUser;

import java.util.concurrent.FutureTask;

final class PlayDeleteClickListener implements View.OnClickListener {
	final PlayRowMenuClickListener parent;
	private final PopupWindow popup;

	PlayDeleteClickListener(PlayRowMenuClickListener listener, PopupWindow window) {
		this.parent = listener;
		popup = window;
	}

	public final void onClick(View v) {
		if (PlayUploader.isUploading) {
			Toast.makeText(this.parent.binder.savedPlays, this.parent.binder.savedPlays.resources
					.getString(R.string.action_prohibited), Toast.LENGTH_LONG).show();
			popup.dismiss();
		} else {
			// The name is trimmed, the same way the rename path and the delete job read it.
			MainActivity.getDatabaseHelper().deletePlay(this.parent.nameView.getText().toString().trim());
			this.parent.binder.savedPlays.setupPlayList();
			popup.dismiss();
			if ((ParseUser.getCurrentUser() != null) && ((Boolean) ParseUser.getCurrentUser().get("role")).booleanValue()) {
				SharedPreferences preferences = this.parent.binder.savedPlays.getSharedPreferences("Config",
						Context.MODE_PRIVATE);
				String teamId = preferences.getString("team", null);
				String[] names = { this.parent.nameView.getText().toString().trim(), teamId };
				// Nothing waits on the FutureTask, so the click handler returns at once while the
				// job runs on its own thread.
				new Thread(new FutureTask(new PlayDeleteCallable(this, names))).start();
			}

		}
	}
}
