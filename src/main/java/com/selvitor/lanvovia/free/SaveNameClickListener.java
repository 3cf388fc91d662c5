/*
 * Saves the name and number typed in the player dialog. Both are trimmed, shown in the row's
 * labels and written to the ball at the given index, and then the dialog is dismissed.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class SaveNameClickListener implements View.OnClickListener {

	final PlayerSetting setting;
	private final EditText nameInput;
	private final TextView nameView;
	private final EditText numberInput;
	private final TextView numberView;
	private final int index;
	private final AlertDialog dialog;

	SaveNameClickListener(PlayerSetting setting, EditText nameInput, TextView nameView, EditText numberInput,
			TextView numberView, int playerIndex, AlertDialog alertDialog) {

		this.setting = setting;
		this.nameInput = nameInput;
		this.nameView = nameView;
		this.numberInput = numberInput;
		this.numberView = numberView;
		this.index = playerIndex;
		this.dialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
		final String tmpName = nameInput.getText().toString().trim();
		final String playerName;

		// A one-character name is shown with a leading space, so "A" displays as " A", while the
		// ball keeps the unpadded text.
		if(tmpName.length() == 1) {
			playerName = new StringBuilder(" ").append(tmpName).toString();
		} else {
			playerName = tmpName;
		}
		nameView.setText(playerName);

		final String playerNum = numberInput.getText().toString().trim();
		numberView.setText(playerNum);

		// index must lie within balls, or get throws IndexOutOfBoundsException.
		setting.balls.get(index).setNumber(playerNum);
		setting.balls.get(index).setName(tmpName);

		dialog.dismiss();
	}
}
