/*
 * Clears the upload-complete flag on a stored play, doing all its work in the constructor with
 * blocking queries. It first checks that a Team with the given object id exists for the selected
 * sport, then finds a completed PlayInfo with that name on that team and saves it back in the
 * background with isUploadComplete false.
 */
package com.selvitor.lanvovia.storage;

import android.util.Log;

import com.selvitor.lanvovia.teams.SportConfig;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

public final class PlayUploadMarker {
	private String teamId;
	private String playName;
	/**
	 * name_data[0] is the play name and name_data[1] the team object id, so the array needs at
	 * least two entries.
	 */
	public PlayUploadMarker(String[] name_data) {		
		playName = name_data[0];
		teamId = name_data[1];
		
		Log.e("playname : objectId", playName + ":" + teamId);

		ParseQuery teamQuery = ParseQuery.getQuery("Team");
		teamQuery.whereEqualTo("sportNumber", SportConfig.selectedSport);
		teamQuery.whereEqualTo("objectId", teamId);
        try {
        	if(teamQuery.find().isEmpty()) {
        		teamQuery.cancel();
        		return;
        	}
			ParseQuery playInfoQuery = ParseQuery.getQuery("PlayInfo");
			playInfoQuery.whereEqualTo("isUploadComplete", true);
			playInfoQuery.whereEqualTo("name", playName);
			playInfoQuery.whereEqualTo("team", teamQuery.find().get(0));
			
			try {
				List<ParseObject> list = playInfoQuery.find();
				if(!list.isEmpty()) {
					ParseObject play = list.get(0);
					play.put("isUploadComplete", false);
					play.saveInBackground();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} catch (ParseException e) {
			teamQuery.cancel();
			e.printStackTrace();
		}
	}
}
