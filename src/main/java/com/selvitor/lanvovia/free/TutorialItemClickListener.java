/*
 * Turns a tap on the tutorial list into the main screen's starting state for that tutorial, then
 * leaves the tutorials screen.
 */
package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvitor.lanvovia.teams.SportConfig;

/**
 * Maps tutorial list positions to SportConfig.hintStep values, then finishes the activity with
 * result code 1.
 */
final class TutorialItemClickListener implements AdapterView.OnItemClickListener {
	final TutorialsActivity activity;

	TutorialItemClickListener(TutorialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		switch (position) {
		case 0:
			SportConfig.hintStep = 1;
			CourtControls.tutorialActive = true;
			CourtControls.resetTools();

			// Position 0 replaces MainActivity.infoPanel with the panel CourtControls returns,
			// while positions 2 and 3 show the panel already stored.
			MainActivity.infoPanel = CourtControls.getInfoPanel();
			TutorialsActivity.resetMainScreen();
			break;
		case 1:
			SportConfig.hintStep = 13;
			TutorialsActivity.resetMainScreen();
			Intent switchActivityIntent = new Intent();
			activity.setResult(1, switchActivityIntent);
			activity.finish();
			// Position 1 returns here, so unlike every other position it leaves the slide menu
			// untouched.
			return;
		case 2:
			SportConfig.hintStep = 10;
			MainActivity.infoPanel.setVisibility(View.VISIBLE);
			TutorialsActivity.resetMainScreen();
			break;
		case 3:
			SportConfig.hintStep = 12;
			MainActivity.infoPanel.setVisibility(View.VISIBLE);
			TutorialsActivity.resetMainScreen();
			break;
		// Positions outside 0 to 3 change no state, yet they still close the menu and finish the
		// activity below.
		default:
			break;
		}

		MainActivity.slideMenu.closeMenu();
		Intent switchActivityIntent = new Intent();
		activity.setResult(1, switchActivityIntent);
		activity.finish();

	}

}
