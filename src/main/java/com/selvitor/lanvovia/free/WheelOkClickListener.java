/*
 * Applies the count picked on the number wheel. It sorts the team's balls into visible and hidden
 * ones, then reveals or hides balls until the count is reached. Finally it updates the team count,
 * its label and targetCount.
 */
package com.selvitor.lanvovia.free;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.selvitor.lanvovia.model.Ball;
import com.selvitor.lanvovia.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

final class WheelOkClickListener implements View.OnClickListener {
	final NumberWheelClickListener owner;
	private final WheelView wheel;
	private final int team;
	private final PopupWindow window;

	WheelOkClickListener(NumberWheelClickListener owner, WheelView wheel, int team, PopupWindow window) {
		this.owner = owner;
		this.wheel = wheel;
		this.team = team;
		this.window = window;
	}

	@Override
	public final void onClick(View view) {
		final int number = wheel.getCurrentItem();
		// The loop bound is the home list's size for both teams, so the away list must hold at
		// least that many balls.
		final int ballCount = owner.setting.balls.size();
		List<Ball> ballList;

		if(team == 1) {
			ballList = owner.setting.balls;
		} else {
			ballList = owner.setting.awayBalls;
		}

		List<Ball> visibleBalls = new ArrayList<Ball>();
		List<Ball> hiddenBalls = new ArrayList<Ball>();
		Ball ball;

		for(int i = 0; i < ballCount; i++) {
			if(ballList.get(i).isVisible()) {
				visibleBalls.add(ballList.get(i));
			} else {
				hiddenBalls.add(ballList.get(i));
			}
		}

		// Both branches take targetCount as the current visible count. Growing from 3 to 5 reveals
		// the first two hidden balls; home balls go to the scaled 60, 45 spot and away balls to
		// 60, 395.
		if(number > owner.setting.targetCount) {
			int i = 0;

			while(number - owner.setting.targetCount > i) {
				ball = hiddenBalls.get(i);
				ball.setPosition((int) (60 * TeamFormation.scaleX), (team == 1) ? (int) (45 * TeamFormation.scaleY)
						: (int) (395 * TeamFormation.scaleY));

				ball.setVisible(true);
				i++;
			}
		} else if(number < owner.setting.targetCount) {
			// Shrinking hides from the end of the visible list, so going from 5 to 3 hides the
			// last two visible balls.
			int i = visibleBalls.size();

			while(number != owner.setting.targetCount) {
				ball = visibleBalls.get(--i);
				ball.setPosition(-500.0F, -500.0F);
				ball.setVisible(false);
				owner.setting.targetCount--;
			}
		}

		window.dismiss();

		if(team == 1) {
			// Only the home team refreshes the settings screen.
			owner.setting.refresh();
			owner.setting.homeCount = number;
			owner.setting.homeCountView
					.setText(new StringBuilder(String.valueOf(owner.setting.context.getString(R.string.home))).append(":")
							.append(owner.setting.homeCount).toString());

			owner.setting.homeCountView.setTextColor(Color.BLACK);
			owner.setting.homeCountView.setPadding(10, 10, 10, 10);
		} else {
			owner.setting.awayCount = number;
			owner.setting.awayCountView
					.setText(new StringBuilder(String.valueOf(owner.setting.context.getString(R.string.away))).append(":")
							.append(owner.setting.awayCount).toString());

			owner.setting.awayCountView.setTextColor(Color.BLACK);
			owner.setting.awayCountView.setPadding(10, 10, 10, 10);
		}

		// Stored last, so the next wheel opening starts from the new count.
		owner.setting.targetCount = number;
	}
}
