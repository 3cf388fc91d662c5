package com.selvitor.lanvovia.free;

import com.parse.ParseUser;
import com.selvitor.lanvovia.storage.PlayDatabase;
import com.selvitor.lanvovia.storage.PlayUploader;
import com.selvitor.lanvovia.teams.SportConfig;

import java.lang.reflect.Field;

/** The app keeps its state in statics, which outlive one test: each test starts from these. */
final class Statics {

	static void reset() throws Exception {
		Field instance = PlayDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		if (instance.get(null) != null) {
			((PlayDatabase) instance.get(null)).close();
		}
		instance.set(null, null);
		SportConfig.selectedSport = 1;
		SportConfig.playerCount = 0;
		SportConfig.markerStyle = 0;
		SportConfig.isLocked = false;
		SportConfig.activeTool = -1;
		SportConfig.showGrid = false;
		SportConfig.blackColor = 0xff000000;
		SportConfig.activeColorIndex = 0;
		SportConfig.lineStyle = 0;
		SportConfig.timeoutMillis = 2000;
		SportConfig.debugMode = false;
		SportConfig.showLabels = false;
		SportConfig.autoSave = true;
		SportConfig.defaultTheme = "Default";
		TeamFormation.ballIconIndex = 9;
		TeamFormation.playerIconIndex = 5;
		TeamFormation.homeColor = TeamFormation.redColor;
		TeamFormation.awayColor = TeamFormation.blueColor;
		PlayUploader.isUploading = false;
		MainActivity.sportContext = null;
		MainActivity.stateHistory.clear();
		MainActivity.isPlaying = false;
		MainActivity.pausedByUser = false;
		CourtControls.tutorialActive = false;
		ParseUser.logOut();
	}
}
