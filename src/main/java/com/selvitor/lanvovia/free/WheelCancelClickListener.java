/*
 * Cancel handler for the number wheel popup that only dismisses the window, leaving the team count
 * and targetCount unchanged.
 */
package com.selvitor.lanvovia.free;

import android.view.View;
import android.widget.PopupWindow;

final class WheelCancelClickListener implements View.OnClickListener {

	final NumberWheelClickListener owner;
	private final PopupWindow window;

	WheelCancelClickListener(NumberWheelClickListener owner, PopupWindow window) {
		this.owner = owner;
		this.window = window;
	}

	@Override
	public final void onClick(View v) {
		window.dismiss();
	}

}
