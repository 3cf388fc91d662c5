/*
 * Handles taps on the six line-style buttons. The tapped button's tag, 0 to 5, is parsed into
 * selectedIndex. The matching case gives that button its active background, resets the other five
 * to normal, and records the style in SportConfig.lineStyle. Button references come from
 * CourtControls statics, which must be set before any click.
 */
package com.selvitor.lanvovia.free;

import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

/**
 * selectedIndex is package-visible and keeps the last parsed tag after each click, even a tag that
 * no case handles.
 */
final class LineStyleClickListener implements View.OnClickListener {
	
	/** The selected index. */
	int selectedIndex;

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {

		// get the tag, which is the ID of the clicked button
		selectedIndex = Integer.parseInt(v.getTag().toString());

		// choose the correct index
		switch (selectedIndex) {
		// A null tag throws NullPointerException and a non-numeric one throws
		// NumberFormatException before any case runs. A tag below 0 or above 5 leaves every button
		// and lineStyle unchanged.
		case 0: // regular line

			// Each case sets all six backgrounds, so whichever style was active before is switched
			// off without having to track it.
			CourtControls.regularButton.setBackgroundResource(R.drawable.regular_active);
			CourtControls.dottedButton.setBackgroundResource(R.drawable.dotted_normal);
			CourtControls.regularArrowButton.setBackgroundResource(R.drawable.regular_arrow_normal);
			CourtControls.dottedArrowButton.setBackgroundResource(R.drawable.dotted_arrow_normal);
			CourtControls.regularLineButton.setBackgroundResource(R.drawable.regular_line_normal);
			CourtControls.snakeArrowButton.setBackgroundResource(R.drawable.snake_arrow_normal);

			// The style goes into SportConfig.lineStyle, and the stored value always equals
			// the tag. For example, tag 3 (dotted arrow) stores 3.
			SportConfig.lineStyle = 0;
			// Without this break, tag 0 would fall into case 1 and leave the dotted style
			// selected.
			break;
		case 1: // dotted line

			CourtControls.regularButton.setBackgroundResource(R.drawable.regular_normal);
			CourtControls.dottedButton.setBackgroundResource(R.drawable.dotted_active);
			CourtControls.regularArrowButton.setBackgroundResource(R.drawable.regular_arrow_normal);
			CourtControls.dottedArrowButton.setBackgroundResource(R.drawable.dotted_arrow_normal);
			CourtControls.regularLineButton.setBackgroundResource(R.drawable.regular_line_normal);
			CourtControls.snakeArrowButton.setBackgroundResource(R.drawable.snake_arrow_normal);

			SportConfig.lineStyle = 1;
			break;
		case 2: // regular arrow

			CourtControls.regularButton.setBackgroundResource(R.drawable.regular_normal);
			CourtControls.dottedButton.setBackgroundResource(R.drawable.dotted_normal);
			CourtControls.regularArrowButton.setBackgroundResource(R.drawable.regular_arrow_active);
			CourtControls.dottedArrowButton.setBackgroundResource(R.drawable.dotted_arrow_normal);
			CourtControls.regularLineButton.setBackgroundResource(R.drawable.regular_line_normal);
			CourtControls.snakeArrowButton.setBackgroundResource(R.drawable.snake_arrow_normal);

			SportConfig.lineStyle = 2;
			break;
		case 3: // dotted arrow

			CourtControls.regularButton.setBackgroundResource(R.drawable.regular_normal);
			CourtControls.dottedButton.setBackgroundResource(R.drawable.dotted_normal);
			CourtControls.regularArrowButton.setBackgroundResource(R.drawable.regular_arrow_normal);
			CourtControls.dottedArrowButton.setBackgroundResource(R.drawable.dotted_arrow_active);
			CourtControls.regularLineButton.setBackgroundResource(R.drawable.regular_line_normal);
			CourtControls.snakeArrowButton.setBackgroundResource(R.drawable.snake_arrow_normal);

			SportConfig.lineStyle = 3;
			break;
		// Tag 4 traced: the regular-line button turns active, the other five go to normal, and
		// lineStyle becomes 4.
		case 4:	//regular line without arrow

			CourtControls.regularButton.setBackgroundResource(R.drawable.regular_normal);
			CourtControls.dottedButton.setBackgroundResource(R.drawable.dotted_normal);
			CourtControls.regularArrowButton.setBackgroundResource(R.drawable.regular_arrow_normal);
			CourtControls.dottedArrowButton.setBackgroundResource(R.drawable.dotted_arrow_normal);
			CourtControls.regularLineButton.setBackgroundResource(R.drawable.regular_line_active);
			CourtControls.snakeArrowButton.setBackgroundResource(R.drawable.snake_arrow_normal);

			SportConfig.lineStyle = 4;
			break;
		// Tag 5 is the highest value handled. A new style needs a new case plus a reset line for
		// its button in each existing case.
		case 5:	//snake arrow

			CourtControls.regularButton.setBackgroundResource(R.drawable.regular_normal);
			CourtControls.dottedButton.setBackgroundResource(R.drawable.dotted_normal);
			CourtControls.regularArrowButton.setBackgroundResource(R.drawable.regular_arrow_normal);
			CourtControls.dottedArrowButton.setBackgroundResource(R.drawable.dotted_arrow_normal);
			CourtControls.regularLineButton.setBackgroundResource(R.drawable.regular_line_normal);
			CourtControls.snakeArrowButton.setBackgroundResource(R.drawable.snake_arrow_active);

			SportConfig.lineStyle = 5;
			break;
		}
	}
}
