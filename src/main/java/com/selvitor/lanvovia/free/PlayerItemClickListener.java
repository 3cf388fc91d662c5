/*
 * Handles taps on player list items, using a quick second tap to show or hide that player's ball
 * and update the home count label.
 */
package com.selvitor.lanvovia.free;

import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

final class PlayerItemClickListener implements AdapterView.OnItemClickListener {
	final PlayerSetting setting;

	PlayerItemClickListener(PlayerSetting setting) {
		this.setting = setting;
	}

	@Override
	public final void onItemClick(AdapterView<?> aView, View itemView, int pos, long id) {
		final int playerId = Integer.parseInt(((TextView) itemView.findViewById(R.id.playerid)).getText().toString());

		Log.i("on", "itemclick");

		// The passed id is replaced with the adapter's item id, which is the value compared
		// against lastClickId.
		id = ((Adapter) aView.getAdapter()).getItemId(pos);

		// A second tap on the same item within a second toggles the player's visibility
		if(id == setting.lastClickId && Math.abs(setting.lastClickTime - System.currentTimeMillis()) < 1000) {
			// Clearing both fields makes a third quick tap start a new pair instead of toggling
			// again.
			setting.lastClickId = 0;
			setting.lastClickTime = 0;

			// The base spot 60, 45 is scaled to the field, so scales of 2 give 120, 90.
			final int homeIconx = (int) (60 * TeamFormation.scaleX);
			final int homeIcony = (int) (45 * TeamFormation.scaleY);

			// balls is indexed by the row's parsed playerid text, not by list position.
			if(setting.balls.get(playerId).isVisible() == false) {
				setting.balls.get(playerId).setPosition(homeIconx, homeIcony);
				setting.balls.get(playerId).setVisible(true);
				Log.i("visible", "true");
				setting.homeCount++;
			} else {
				// -500, -500 moves the hidden ball off the visible field.
				setting.balls.get(playerId).setPosition(-500.0F, -500.0F);
				setting.balls.get(playerId).setVisible(false);
				Log.i("visible", "false");
				setting.homeCount--;
			}
			setting.refresh();

			setting.homeCountView.setText("Home:" + setting.homeCount);
		} else {
			setting.lastClickId = id;
			setting.lastClickTime = System.currentTimeMillis();
		}
	}
}
