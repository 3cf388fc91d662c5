/*
 * Public static array of fourteen theme attribute ids for the ball, play, team, tap-arrow and
 * tap-drag views.
 */
package com.selvitor.lanvovia.free;

public final class ThemeAttrIds {
	public static final int[] attrIds = {
	// ORDER IS IMPORTANT
			R.attr.view_ball, R.attr.view_play1, R.attr.view_play2, R.attr.view_play3, R.attr.view_play4, R.attr.view_play5,
			R.attr.view_play6, R.attr.view_team1, R.attr.view_team2_in, R.attr.view_team2_out, R.attr.view_team3_in,
			R.attr.view_team3_out, R.attr.view_tap_arrow, R.attr.view_tap_drag
			// ORDER IS IMPORTANT
	};
}
