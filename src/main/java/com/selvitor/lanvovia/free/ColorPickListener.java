/*
 * Handles taps on the ten color swatches of the drawing panel. Each swatch carries its index 0 to
 * 9 as its view tag. A click parses that tag, gives the tapped swatch its active drawable and the
 * other nine their normal ones, and stores the matching color resource value in SportConfig.
 * Button references and the Resources used for the lookup are read from CourtControls statics,
 * which must be set before any click.
 */
package com.selvitor.lanvovia.free;

import android.util.Log;
import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

final class ColorPickListener implements View.OnClickListener {

	/** The selected index. */
	private int selectedIndex;

	/**
	 * The tag must be non-null and parse as a decimal int. A missing tag throws
	 * NullPointerException and text such as "red" throws NumberFormatException, and neither is
	 * caught here. A tag outside 0 to 9 matches no case, so the buttons and the line color stay as
	 * they were.
	 */
	@Override
	public final void onClick(View v) {

		// get the tag, which is the ID of the clicked button
		selectedIndex = Integer.parseInt(v.getTag().toString());
		
		// Logs the parsed index at info level; a tap on the red swatch writes "id = 9".
		Log.i("tag", "id = " + selectedIndex);
		

		// choose the correct index
		switch (selectedIndex) {
		// Each case rewrites all ten backgrounds rather than only the old and new swatch, so the
		// highlight comes out right whatever was active before, including on the first click.
		case 0: // white


			// Only this line uses an active drawable in case 0; the nine below put the other
			// swatches back to normal.
			CourtControls.whiteButton.setBackgroundResource(R.drawable.white_active);
			CourtControls.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControls.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControls.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControls.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControls.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControls.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControls.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControls.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControls.redButton.setBackgroundResource(R.drawable.red_normal);

			// The picked value goes into SportConfig.lineColor for every color, including white.
			SportConfig.lineColor = CourtControls.resources.getInteger(R.color.white);
			// Without this break, case 0 would fall through and overwrite the white choice with
			// black.
			break;
		// Tag 1 traced: parseInt("1") gives 1, white goes back to white_normal, black turns
		// active, and lineColor becomes the black resource value.
		case 1: // black

			CourtControls.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControls.blackButton.setBackgroundResource(R.drawable.black_active);
			CourtControls.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControls.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControls.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControls.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControls.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControls.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControls.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControls.redButton.setBackgroundResource(R.drawable.red_normal);

			SportConfig.lineColor = CourtControls.resources.getInteger(R.color.black);
			break;
			
		// Tag 2 selects purple. As in every case, the order of the ten calls does not matter
		// because each button is set exactly once.
		case 2: // purple
			
			CourtControls.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControls.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControls.purpleButton.setBackgroundResource(R.drawable.purple_active);
			CourtControls.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControls.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControls.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControls.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControls.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControls.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControls.redButton.setBackgroundResource(R.drawable.red_normal);
			
			// getInteger returns the stored int of the color resource, which replaces any earlier
			// lineColor. Nothing inside this listener reads the value back.
			SportConfig.lineColor = CourtControls.resources.getInteger(R.color.purple);
			break;
			
		// Tag 3 selects magenta. Adding an eleventh swatch means a new case here plus an extra
		// normal-reset line in all ten existing cases.
		case 3: // magenta

			
			CourtControls.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControls.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControls.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControls.magentaButton.setBackgroundResource(R.drawable.magenta_active);
			CourtControls.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControls.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControls.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControls.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControls.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControls.redButton.setBackgroundResource(R.drawable.red_normal);
			
			SportConfig.lineColor = CourtControls.resources.getInteger(R.color.magenta);
			break;
		// Tag 4 selects cyan. This index is only the swatch position and is separate from
		// SportConfig.activeTool, where 4 is the ball tool.
		case 4: // cyan
			
			CourtControls.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControls.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControls.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControls.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControls.cyanButton.setBackgroundResource(R.drawable.cyan_active);
			CourtControls.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControls.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControls.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControls.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControls.redButton.setBackgroundResource(R.drawable.red_normal);
			
			SportConfig.lineColor = CourtControls.resources.getInteger(R.color.cyan);
			break;
		// Tag 5 selects blue. The mapping from tag to color exists only in these case labels, so
		// the tags set on the views and these labels must agree.
		case 5: // blue
			
			CourtControls.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControls.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControls.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControls.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControls.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControls.blueButton.setBackgroundResource(R.drawable.blue_active);
			CourtControls.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControls.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControls.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControls.redButton.setBackgroundResource(R.drawable.red_normal);
			
			SportConfig.lineColor = CourtControls.resources.getInteger(R.color.blue);
			break;
		case 6: // green
			
			CourtControls.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControls.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControls.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControls.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControls.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControls.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControls.greenButton.setBackgroundResource(R.drawable.green_active);
			CourtControls.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControls.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControls.redButton.setBackgroundResource(R.drawable.red_normal);

			// The shade comes from R.color.green, so changing it means editing that resource, not
			// this code.
			SportConfig.lineColor = CourtControls.resources.getInteger(R.color.green);
			break;
		case 7: // yellow

			CourtControls.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControls.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControls.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControls.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControls.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControls.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControls.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControls.yellowButton.setBackgroundResource(R.drawable.yellow_active);
			CourtControls.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControls.redButton.setBackgroundResource(R.drawable.red_normal);

			SportConfig.lineColor = CourtControls.resources.getInteger(R.color.yellow);
			break;		
			
			
		// Tag 8 selects orange, with the same ten-button reset as the other cases.
		case 8: // orange

			CourtControls.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControls.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControls.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControls.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControls.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControls.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControls.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControls.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControls.orangeButton.setBackgroundResource(R.drawable.orange_active);
			CourtControls.redButton.setBackgroundResource(R.drawable.red_normal);

			SportConfig.lineColor = CourtControls.resources.getInteger(R.color.orange);
			break;
		
		// Tag 9 is the highest index handled and selects red; a tag of 10 would change nothing.
		case 9: // red
			
			CourtControls.whiteButton.setBackgroundResource(R.drawable.white_normal);
			CourtControls.blackButton.setBackgroundResource(R.drawable.black_normal);
			CourtControls.purpleButton.setBackgroundResource(R.drawable.purple_normal);
			CourtControls.magentaButton.setBackgroundResource(R.drawable.magenta_normal);
			CourtControls.cyanButton.setBackgroundResource(R.drawable.cyan_normal);
			CourtControls.blueButton.setBackgroundResource(R.drawable.blue_normal);
			CourtControls.greenButton.setBackgroundResource(R.drawable.green_normal);
			CourtControls.yellowButton.setBackgroundResource(R.drawable.yellow_normal);
			CourtControls.orangeButton.setBackgroundResource(R.drawable.orange_normal);
			CourtControls.redButton.setBackgroundResource(R.drawable.red_active);

			// lineColor is written last in each case, so if a missing drawable throws while the
			// backgrounds are being set, the previous color stays in place.
			SportConfig.lineColor = CourtControls.resources.getInteger(R.color.red);
			break;
		}
	}
}
