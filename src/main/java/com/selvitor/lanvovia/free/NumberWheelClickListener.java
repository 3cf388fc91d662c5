/*
 * Opens a popup number wheel for choosing how many players a team shows. It records the team's
 * current count, fills the wheel up to the selected sport's player count, sizes and places the
 * popup, and then wires up the OK and Cancel handlers.
 */
package com.selvitor.lanvovia.free;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.selvitor.lanvovia.teams.SportConfig;
import com.selvitor.lanvovia.wheelview.WheelNumberAdapter;
import com.selvitor.lanvovia.wheelview.WheelView;

final class NumberWheelClickListener implements View.OnClickListener {

	final PlayerSetting setting;
	private final int team;

	NumberWheelClickListener(PlayerSetting setting, int team) {
		this.setting = setting;
		this.team = team;
	}

	public final void onClick(View view) {
		// targetCount is shared state that WheelOkClickListener reads as the count before the
		// change.
		setting.targetCount = (team == 1) ? setting.homeCount : setting.awayCount;
		Log.i("count ", "" + setting.targetCount);
		final PopupWindow window;
		final View wheelView = setting.getLayoutInflater().inflate(R.layout.wheelview, null, false);
		setting.okButton = (Button) wheelView.findViewById(R.id.ok_btn);
		setting.cancelButton = (Button) wheelView.findViewById(R.id.cancel_btn);

		final WheelView wheel = (WheelView) wheelView.findViewById(R.id.numberList);

		wheel.setAdapter(new WheelNumberAdapter(SportConfig.playerCounts[SportConfig.selectedSport - 1]));
		wheel.initialize();
		wheel.refresh();
		wheel.setCurrentItem(setting.targetCount);
		// Measuring with UNSPECIFIED specs gives the wheel's natural height, which is needed to
		// size the popup before it is laid out.
		wheel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED));

		// Width is halved on tablets. Height adds one seventh, so a 700 px wheel gives an 800 px
		// popup.
		window = new PopupWindow(wheelView, SportConfig.fieldMarginX / (MainActivity.isTablet ? 2 : 1),
				wheel.getMeasuredHeight() * 8 / 7, true);

		// A background drawable lets outside touches dismiss the popup.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setAnimationStyle(R.style.Animations_PopUpMenu);

		window.setOutsideTouchable(true);
		window.setTouchable(true);
		window.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, SportConfig.fieldMarginY - window.getHeight());
		window.update();

		setting.okButton.setOnClickListener(new WheelOkClickListener(this, wheel, team, window));
		setting.cancelButton.setOnClickListener(new WheelCancelClickListener(this, window));
	}
}
