package com.selvitor.lanvovia.free;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

final class PlayRenameConfirmListener implements DialogInterface.OnClickListener {
	final PlayRenameClickListener parent;
	private final EditText input;

	PlayRenameConfirmListener(PlayRenameClickListener paramPlayRenameClickListener, EditText paramEditText) {
		this.parent = paramPlayRenameClickListener;
		input = paramEditText;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		String str1 = this.input.getText().toString().trim();
		if (SavedPlays.isPlayNameTaken(this.parent.parent.binder.savedPlays, str1)) {
			Toast.makeText(this.parent.parent.binder.savedPlays,
					this.parent.parent.binder.savedPlays.resources.getString(R.string.name_already_exist), 1).show();
		} else if (str1.length() != 0) {
			// a blank name renames nothing, as it saves nothing
			String str2 = this.parent.parent.nameView.getText().toString().trim();
			MainActivity.getDatabaseHelper().renamePlay(str2, str1);
			this.parent.parent.nameView.setText(str1);
			this.parent.parent.binder.savedPlays.setupPlayList();
		}
	}
}
