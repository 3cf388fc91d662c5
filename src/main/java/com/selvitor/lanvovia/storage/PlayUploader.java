/*
 * Wraps the Parse backend for accounts, teams and play uploads. initialize must run first: it sets
 * the shared context and resources, initializes Parse and fills the palette that uploads use to
 * turn colors into indexes. uploadPlay turns a PlayData into a PlayInfo object with
 * AnimationStepInfo, PlayerInfo and LineInfo children, scaling coordinates to the device's upload
 * resolution, and saves them in one background batch with isUploadComplete false. UploadCallback
 * then clears isUploading and, on success, hands the play to UploadHandler, which sets the flag to
 * true and saves again.
 */
package com.selvitor.lanvovia.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvovia.coach.serializable.ExtraInfo;
import com.lanvovia.coach.serializable.LineInfo;
import com.lanvovia.coach.serializable.ObjectSerializer;
import com.lanvovia.coach.serializable.PlayerInfo;
import com.selvitor.lanvovia.teams.SportConfig;
import com.selvitor.lanvovia.free.MainActivity;
import com.selvitor.lanvovia.free.R;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public final class PlayUploader {
	private static Context context;
	static Resources resources;
	/**
	 * Palette order gives the index stored for each color; colorPalette.indexOf yields -1 for a
	 * color not listed here.
	 */
	private static int[] paletteColors = {
			Color.rgb(255, 255, 255),
			Color.rgb(0, 0, 0),
			Color.rgb(128, 0, 128),
			Color.rgb(255, 0, 255),
			Color.rgb(0, 255, 255),
			Color.rgb(0, 0, 255),
			Color.rgb(0, 255, 0),
			Color.rgb(255, 255, 0),
			Color.rgb(255, 165, 0),
			Color.rgb(255, 0, 0)
	};
	private static ArrayList<Integer> colorPalette = new ArrayList<Integer>();
	/**
	 * Set true when uploadPlay starts; reset by an early failure there or by UploadCallback when
	 * the batch save ends, whether or not it succeeded.
	 */
	public static boolean isUploading = false;

	/**
	 * Deserializes an ExtraInfo and returns its points as "x:y" strings, each coordinate scaled
	 * and then truncated by the int cast; for example x 100 with ratio 0.5 gives 50. A null entry
	 * gives an empty array, so steps with no cones, referees or multiballs still upload.
	 */
	private static JSONArray encodePoints(byte[] info, float widthRatio, float heightRatio) {
		JSONArray array = new JSONArray();
		if(info != null) {
			ExtraInfo extra = (ExtraInfo)ObjectSerializer.deserialize(info);
			int length = extra.getX().length;
			for(int i = 0; i < length; ++i) {
				array.put((int)((float)extra.getX()[i] * widthRatio) + ":" + (int)((float)extra.getY()[i] * heightRatio));
			}
		}
		return array;
	}
	/**
	 * Each call appends the ten palette colors again, but indexOf finds the first copy, so the
	 * stored indexes do not change.
	 */
	public static void initialize(Context c) {
		context = c;
		resources = c.getResources();
		Parse.initialize(context, context.getString(R.string.appId), context.getString(R.string.clientKey));
		for(int i = 0; i < paletteColors.length; ++i) {
			colorPalette.add(paletteColors[i]);
		}
	}
	
	/**
	 * Blocking query; returns true when at least one user has exactly this username, and failures
	 * propagate as ParseException.
	 */
	public static boolean isUsernameTaken(String username) throws ParseException {
		ParseQuery<ParseUser> query = ParseUser.getQuery();
		query.whereEqualTo("username", username);
		return query.find().size() > 0;
	}
	/**
	 * Logs in with a blocking call. On success, uiHandler and the user go to a TeamListThread; on
	 * a ParseException the handler gets what 1 with the password-incorrect text under REASON. Any
	 * other Throwable is only printed, so the handler gets no message.
	 */
	public final void logIn(Handler uiHandler, String username, String password) {
		Message errorMessage = uiHandler.obtainMessage();
		ParseUser user = null;
		try {
			user = ParseUser.logIn(username, password);
			(new TeamListThread(uiHandler, user)).start();
		} catch (ParseException e) {
			e.printStackTrace();
			Bundle messageBundle = new Bundle();
			messageBundle.putString("REASON", resources.getString(R.string.password_incorrect));
			errorMessage.what = 1;
			errorMessage.setData(messageBundle);
			uiHandler.sendMessage(errorMessage);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	/**
	 * Blocking sign-up that sends what 2 on success, or what 1 with the exception message under
	 * REASON; arg1 is 0 in both cases.
	 */
	public static void signUp(Handler uiHandler, String username, String password) {
		Message m = uiHandler.obtainMessage();
		m.arg1 = 0;
		ParseUser user = new ParseUser();
		user.setUsername(username);
		user.setPassword(password);
		
		try {
			user.signUp();
			m.what = 2;
			uiHandler.sendMessage(m);
		} catch (ParseException e1) {
			m.what = 1;
			Bundle messageBundle = new Bundle();
			messageBundle.putString("REASON", e1.getMessage());
			m.setData(messageBundle);
			uiHandler.sendMessage(m);
		}
	}
	/**
	 * Saves the team synchronously for the selected sport and records its new objectId as "team"
	 * in the Config preferences; if the save fails it returns early.
	 */
	public static void createTeam(String teamName) {
		ParseObject newTeam = new ParseObject("Team");
		newTeam.put("name", teamName);
		newTeam.put("sportNumber", SportConfig.selectedSport);
		
		try {
			newTeam.save();
			SharedPreferences.Editor editor = context.getSharedPreferences("Config", Context.MODE_PRIVATE).edit();
			editor.putString("team", newTeam.getObjectId());
			editor.commit();

		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
		// The permission-0 membership for the current user is built only for a saved team.
		ParseObject adminship = new ParseObject("TeamUser");
		adminship.put("team", newTeam);
		adminship.put("user", ParseUser.getCurrentUser());
		adminship.put("permission", 0);
		adminship.saveInBackground();
	}
	/**
	 * Created when the class is initialized, so it uses the Looper of the thread that first loads
	 * PlayUploader.
	 */
	static Handler uploadHandler = new UploadHandler();

	/**
	 * Last play passed to UploadHandler after a successful batch save.
	 */
	static ParseObject uploadedPlay = null;
	/**
	 * The cone, referee, multiball and line lists need at least as many entries as playerInfos,
	 * whose size sets the step count. Their entries may be null; player entries may not. A null
	 * user returns before isUploading is set.
	 */
	public static void uploadPlay(String playName, PlayData plays, ParseUser user, ParseObject team) {
		if(user == null) return;
		isUploading = true;
		boolean isTablet = MainActivity.isTablet;
		// Scale factors from local field coordinates to the uploaded resolution
		float widthRatio = (isTablet ? 916.0f : 320.0f) / SportConfig.fieldMarginX;
		// For example, on a phone with fieldMarginX 640 the width ratio is 0.5. The height ratio
		// divides by fieldMarginY minus fieldWidth.
		float heightRatio = (isTablet ? 660.0f : 440.0f) / (SportConfig.fieldMarginY - SportConfig.fieldWidth);
		
		// Only plays on this team that are already marked complete count as name clashes. A null
		// result or a query failure clears isUploading and returns.
		ParseQuery query = ParseQuery.getQuery("PlayInfo");
		query.whereEqualTo("team", team);
		query.whereEqualTo("isUploadComplete", true);
		List<ParseObject> existingPlays = null;
		try {
			existingPlays = query.find();
			if(existingPlays == null) {
				isUploading = false;
				query.cancel();
				return;
			}
		} catch (ParseException e2) {
			isUploading = false;
			query.cancel();
			e2.printStackTrace();
			return;
		}
		final ParseObject play = new ParseObject("PlayInfo");
		HashMap<String, Object> settings = plays.settings;
		
		// The list is searched again after each rename, so with existing names "A" and "A1" in any
		// order, the name "A" becomes "A11".
		for(int i = 0; i < existingPlays.size(); ++i) {
			if(playName.equals(existingPlays.get(i).get("name"))) {
				playName += "1";
				i = -1;
			}
		}
		
		play.put("name", playName);
		play.put("stepCount", settings.get("stepCount"));
		((String)settings.get("courtType")).equals("Sideline");
		play.put("courtType", settings.get("courtType"));
		play.put("courtIsHalf", settings.get("isHalf"));
		play.put("matchScale", settings.get("matchScale"));
		play.put("runPlatform", settings.get("runPlatform"));
		play.put("team", team);
		play.put("user", user);
		play.put("privacy", settings.get("privacy"));
		play.put("resolution", isTablet ? "1024:768" : "320:480");
		// Stays false until UploadHandler sets it, after every object in the batch has saved.
		play.put("isUploadComplete", false);
		
		List<ParseObject> animationSteps = new ArrayList<ParseObject>();
		ArrayList<byte[]> coneInfos = plays.coneInfos;
		ArrayList<byte[]> refereeInfos = plays.refereeInfos;
		ArrayList<byte[]> multiballInfos = plays.multiballInfos;
		ArrayList<byte[]> playerInfos = plays.playerInfos;
		ArrayList<byte[]> lineInfos = plays.lineInfos;
		
		int stepCount = playerInfos.size();
		
		// Step objects are numbered from 1 but kept in list order, so animationSteps.get(i) is
		// step i for the player and line loops below.
		for(int i = 0; i < stepCount; ++i) {
			ParseObject animationStep = new ParseObject("AnimationStepInfo");
			animationStep.put("play", play);
			animationStep.put("stepIndexInPlay", i+1);
			animationStep.put("coneInfo", encodePoints(coneInfos.get(i), widthRatio, heightRatio));
			animationStep.put("refereeInfo", encodePoints(refereeInfos.get(i), widthRatio, heightRatio));
			animationStep.put("multiballInfo", encodePoints(multiballInfos.get(i), widthRatio, heightRatio));
			animationSteps.add(animationStep);
		}
		PlayerInfo[] players = new PlayerInfo[stepCount];
		List<ParseObject> playerObjects = new ArrayList<ParseObject>();
		for(int i = 0; i < stepCount; ++i) {
			players[i] = (PlayerInfo)ObjectSerializer.deserialize(playerInfos.get(i));
		}
		int playerCounts = 0;
		for(int i = 0; i < stepCount; ++i) {

			// After this loop, playerCounts holds the last step's count, and the trail-line loop
			// below uses it.
			playerCounts = players[i].getPlayername().length;
		
			for(int j = 0; j < playerCounts; ++j) {
				String number = players[i].getPlayernumber()[j];

				ParseObject playerObject = new ParseObject("PlayerInfo");
				playerObject.put("animationStep", animationSteps.get(i));
				// Only players before the last get name, number, team and color fields; the last
				// player gets just its step, location and tag.
				if(j < playerCounts - 1) {
					playerObject.put("name", players[i].getPlayername()[j]);
					playerObject.put("number", number);
					playerObject.put("teamType", players[i].getTeamType()[j] == 1);
					playerObject.put("teamColor", colorPalette.indexOf(players[i].getTeamColor()[j]));
					playerObject.put("nameColor", colorPalette.indexOf(players[i].getNameColor()[j]));
					playerObject.put("numberColor", colorPalette.indexOf(players[i].getNumberColor()[j]));
					if(players[i].getIsAttached() != null)
						playerObject.put("isAttached", players[i].getIsAttached()[j]);
					else
						playerObject.put("isAttached", false);
				}
				
				int x = players[i].getX()[j];
				int y = players[i].getY()[j];
				
				// A position of exactly -500:-500 is stored unscaled.
				if(x == -500.0f && y == -500.0f)
					playerObject.put("location", x + ":" + y);
				else
					playerObject.put("location", (int)((float)x * widthRatio) + ":" + (int)((float)y * heightRatio));
				int playerTag = j;
				// Worked example for 31 players (half is 15): indexes 0 to 11 keep their value, 12
				// to 14 become 25 to 27, 15 to 26 become 12 to 23, 27 to 29 become 28 to 30, and
				// the last, 30, becomes 24. Later checks override earlier ones, and sports 6 and
				// 18 keep j.
				if(SportConfig.selectedSport != 6 && SportConfig.selectedSport != 18) {
					// Remap the player index to the uploaded tag numbering
					if(j < 12) {
						playerTag = j;
					}
					if(j == playerCounts - 1) {
						playerTag = 24;
					}
					if(j >= 12 && j < playerCounts / 2) {
						playerTag = j + 13;
					}
					if(j >= playerCounts / 2 && j < playerCounts/2 + 12) {
						playerTag = j - playerCounts/2 + 12;
					}
					if(j >= playerCounts / 2 + 12 && j < playerCounts - 1) {
						playerTag = j + 1;
					}
					playerObject.put("tag", playerTag);
					Log.d("upload", playerTag + "");
				} else {
					playerObject.put("tag", j);
				}
				playerObjects.add(playerObject);
			}
		}
		List<ParseObject> trailLines = new ArrayList<ParseObject>();
		// Trail lines start at step 1, so step 0's trailing lines are not uploaded. Each non-null
		// LineInfo yields one object per drawn line, tied to its step and to the player at index i
		// * playerCounts + j. That index matches the player order above when every step has
		// playerCounts players.
		for(int i = 1; i < stepCount; ++i) {
			ArrayList<LineInfo> info = players[i].getTrailingLines();
			for(int j = 0; j < playerCounts; ++j) {
				LineInfo trail = info.get(j);
				if(trail != null) {
					int trail_size = trail.getColor().length;
					Log.i("upload-trailline_size", "" + trail_size);
					for(int k = 0; k < trail_size; ++k) {
						ParseObject line_obj = new ParseObject("LineInfo");
						Log.i("upload-animationStep", "" + animationSteps.get(i));
						line_obj.put("animationStep", animationSteps.get(i));
						line_obj.put("color", colorPalette.indexOf(trail.getColor()[k]));
						
						int style = trail.getStyle()[k];
						// Style 5 is stored as 9; other styles pass through unchanged.
						if(style == 5) style = 9;
						line_obj.put("style", style);
						ArrayList<Integer> line_x = trail.getX().get(k);
						ArrayList<Integer> line_y = trail.getY().get(k);
						JSONArray point_arr = new JSONArray();
						for(int t = 0; t < line_x.size(); ++t) {
							point_arr.put((int)((float)line_x.get(t)*widthRatio) + ":" + (int)((float)line_y.get(t)*heightRatio));
						}
						Log.i("player", "" + playerObjects.get(i * playerCounts + j));
						line_obj.put("player", playerObjects.get(i * playerCounts + j));
						line_obj.put("pointArray", point_arr);
						trailLines.add(line_obj);
					}
				}
			}
		}
		// Free lines come from lineInfos and are not tied to any player; steps with a null entry
		// are skipped in both loops.
		LineInfo[] freeLines = new LineInfo[stepCount];
		for(int i = 0; i < stepCount; ++i) {
			if(lineInfos.get(i) != null) {
				freeLines[i] = (LineInfo)ObjectSerializer.deserialize(lineInfos.get(i));
			}
		}
		for(int i = 0; i < stepCount; ++i) {
			if(lineInfos.get(i) == null) continue;
			int length = freeLines[i].getColor().length;
			for(int j = 0; j < length; ++j) {
				ParseObject line_obj = new ParseObject("LineInfo");
				line_obj.put("animationStep", animationSteps.get(i));
				line_obj.put("color", colorPalette.indexOf(freeLines[i].getColor()[j]));
				
				int style = freeLines[i].getStyle()[j];
				if(style == 5) style = 9;
				line_obj.put("style", style);
				ArrayList<Integer> line_x = freeLines[i].getX().get(j);
				ArrayList<Integer> line_y = freeLines[i].getY().get(j);
				JSONArray point_arr = new JSONArray();
				
				for(int t = 0; t < line_x.size(); ++t) {
					point_arr.put((int)((float)line_x.get(t)*widthRatio) + ":" + (int)((float)line_y.get(t)*heightRatio));
				}
				line_obj.put("pointArray", point_arr);
				trailLines.add(line_obj);
			}
		}
		// Save the play and all its parts in one batch
		List<ParseObject> objectsToSave = new ArrayList<ParseObject>();
		objectsToSave.add(play);
		objectsToSave.addAll(animationSteps);
		objectsToSave.addAll(playerObjects);
		objectsToSave.addAll(trailLines);
		// The play goes first in the batch and is also handed to the callback, so the completion
		// flag can be set once everything has saved.
		ParseObject.saveAllInBackground(objectsToSave, new UploadCallback(play));
	}
}
