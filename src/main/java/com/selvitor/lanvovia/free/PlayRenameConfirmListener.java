/*
 * Done handler of the rename dialog. It trims the typed name and, if SavedPlays reports the name
 * as taken, shows a toast. Otherwise it renames the play in the database, puts the new name in the
 * row's view and rebuilds the list.
 */
package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

final class PlayRenameConfirmListener implements DialogInterface.OnClickListener {
	final PlayRenameClickListener parent;
	private final EditText input;

	PlayRenameConfirmListener(PlayRenameClickListener listener, EditText nameInput) {
		this.parent = listener;
		input = nameInput;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String newName = this.input.getText().toString().trim();
		if (SavedPlays.isPlayNameTaken(this.parent.parent.binder.savedPlays, newName)) {
			Toast.makeText(this.parent.parent.binder.savedPlays,
					this.parent.parent.binder.savedPlays.resources.getString(R.string.name_already_exist), Toast.LENGTH_LONG).show();
		} else if (newName.length() != 0) {
			// a blank name renames nothing, as it saves nothing
			String oldName = this.parent.parent.nameView.getText().toString().trim();
			MainActivity.getDatabaseHelper().renamePlay(oldName, newName);
			this.parent.parent.nameView.setText(newName);
			this.parent.parent.binder.savedPlays.setupPlayList();
		}
	}
}
