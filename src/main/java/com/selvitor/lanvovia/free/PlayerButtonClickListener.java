/*
 * Click handler for the button in a player list row. At construction it reads the row's player id
 * and label views through the button's parent. On click it opens the name dialog for that player.
 */
package com.selvitor.lanvovia.free;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PlayerButtonClickListener implements View.OnClickListener {

	final PlayerViewBinder binder;
	int playerId;
	LinearLayout row;
	TextView numberLabel;
	TextView nameLabel;

	PlayerButtonClickListener(PlayerViewBinder binder, View view) {
		this.binder = binder;
		row = (LinearLayout) view.getParent();
		// The playerid text must parse as an int, or construction throws NumberFormatException.
		playerId = Integer.parseInt(((TextView) row.findViewById(R.id.playerid)).getText().toString());
		numberLabel = (TextView) row.findViewById(R.id.numlable);
		nameLabel = (TextView) row.findViewById(R.id.displayname);
	}

	@Override
	public final void onClick(View v) {
		PlayerSetting.showNameDialog(binder.setting, playerId, numberLabel, nameLabel);
	}
}
