/*
 * Rename button handler in a saved play's popup menu. While an upload runs it is refused with a
 * toast. Otherwise it closes the popup and shows a rename dialog whose text field starts with the
 * current name, and it hands that field to PlayRenameConfirmListener for the Done button.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.selvitor.lanvovia.storage.PlayUploader;

final class PlayRenameClickListener implements View.OnClickListener {
	final PlayRowMenuClickListener parent;
	private final PopupWindow popup;

	PlayRenameClickListener(PlayRowMenuClickListener parent, PopupWindow popup2) {
		this.parent = parent;
		popup = popup2;
	}

	public final void onClick(View v) {
		if (PlayUploader.isUploading)
			Toast.makeText(this.parent.binder.savedPlays, this.parent.binder.savedPlays.resources
					.getString(R.string.action_prohibited), Toast.LENGTH_LONG).show();
		else {
			this.popup.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.parent.binder.savedPlays, AlertDialog.THEME_HOLO_DARK);
			EditText nameInput = new EditText(this.parent.binder.savedPlays);
			nameInput.setText(this.parent.nameView.getText().toString());
			builder.setTitle(this.parent.binder.savedPlays.resources
					.getString(R.string.rename));
			builder.setView(nameInput);
			// The dialog is not cancelable, so back presses and outside taps leave it open; only
			// Done or Cancel close it, and Cancel has no listener.
			builder.setCancelable(false);
			builder
					.setPositiveButton(
							this.parent.binder.savedPlays.resources
									.getString(R.string.done),
							new PlayRenameConfirmListener(this, nameInput));
			builder
					.setNegativeButton(
							this.parent.binder.savedPlays.resources
									.getString(R.string.cancel), null);
			builder.show();
		}
	}
}
