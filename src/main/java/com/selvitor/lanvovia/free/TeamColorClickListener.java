/*
 * Opens a 200 by 220 dp popup holding the color grid for team 1 (home) or any other team value
 * (away). It passes a localized Home or Away label so the chosen color can be shown beside it. The
 * popup's right edge is aligned with the clicked view's right edge, and its bottom with the view's
 * top.
 */
package com.selvitor.lanvovia.free;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

final class TeamColorClickListener implements View.OnClickListener {
	final PlayerSetting setting;
	private final int team;

	TeamColorClickListener(PlayerSetting setting, int team) {
		this.setting = setting;
		this.team = team;
	}

	public final void onClick(View v) {
		final PopupWindow window;
		final int location[] = new int[2];
		final String label;

		if(team == 1) {
			label = new StringBuilder(String.valueOf(setting.context.getString(R.string.home))).append(" ").toString();
		} else {
			label = new StringBuilder(String.valueOf(setting.context.getString(R.string.away))).append(" ").toString();
		}

		View view = setting.getLayoutInflater().inflate(R.layout.colorview, null, false);
		window = new PopupWindow(view, PlayerSetting.dpToPx(200.0F), PlayerSetting.dpToPx(220.0F), true);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setAnimationStyle(R.style.Animations_PopUpMenu_Center);

		GridView gridview = (GridView) view.findViewById(R.id.colorGrid);
		gridview.setAdapter(new ColorGridAdapter(setting));
		gridview.setOnItemClickListener(new ColorItemClickListener(this, team, window, label));

		v.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];

		window.setOutsideTouchable(true);
		window.setTouchable(true);
		// For a 100 px wide view at 500, 800 and a 400 by 440 popup, the popup lands at 200, 360.
		window.showAtLocation(v, Gravity.NO_GRAVITY, x - window.getWidth() + v.getWidth(), y - window.getHeight());
		window.update();
	}
}
