/*
 * Limits an edit field to two characters after trimming. When a change makes it longer, the text
 * is reset to the mirror view's text and a short toast is shown.
 */
package com.selvitor.lanvovia.free;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

final class TwoCharTextWatcher implements TextWatcher {
	final PlayerSetting setting;
	private final EditText input;
	private final TextView mirror;

	TwoCharTextWatcher(PlayerSetting setting, EditText input, TextView mirror) {
		this.setting = setting;
		this.input = input;
		this.mirror = mirror;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if(input.getText().toString().trim().length() > 2) {
			// This call re-enters afterTextChanged, and the cycle stops only if the mirror text
			// trims to two characters or fewer.
			input.setText(mirror.getText().toString());
			Toast.makeText(setting, "More than two characters", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
