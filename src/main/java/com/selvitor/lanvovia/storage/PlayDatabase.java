/*
 * Stores and restores the coach's plays in a SQLite database, with one PlayInfo row per play and
 * one AnimationStepInfo row per step. Each step holds serialized player, line, cone, multiball and
 * referee objects as blobs. createPlay writes the current court or its recorded steps and returns
 * the same blobs with a settings map. insertPlay writes a play from such blobs plus a ParseObject,
 * and openPlay reads a play back into the views and MainActivity's step history. After onUpgrade,
 * upgradePending and oldVersion make the next createPlay, openPlay or insertPlay stamp createTime
 * with markers, which openPlay uses to decide whether loadPlay and updatePlay rescale a play's
 * coordinates.
 */
package com.selvitor.lanvovia.storage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;

import com.lanvovia.coach.serializable.ExtraInfo;
import com.lanvovia.coach.serializable.FloatPair;
import com.lanvovia.coach.serializable.LineInfo;
import com.lanvovia.coach.serializable.ObjectSerializer;
import com.lanvovia.coach.serializable.PlayerInfo;
import com.selvitor.lanvovia.model.Ball;
import com.selvitor.lanvovia.model.PlayStep;
import com.selvitor.lanvovia.model.Spot;
import com.selvitor.lanvovia.free.CourtControls;
import com.selvitor.lanvovia.free.MainActivity;
import com.selvitor.lanvovia.free.R;
import com.selvitor.lanvovia.teams.SportConfig;
import com.parse.ParseObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("SimpleDateFormat")
public final class PlayDatabase extends SQLiteOpenHelper {

	/**
	 * Schema version handed to SQLiteOpenHelper; a higher value than the one on disk makes the
	 * next open call onUpgrade with the stored version.
	 */
	private static int version = 3;
	/**
	 * Created lazily by getInstance; the static methods that write or search use it without a null
	 * check, so getInstance must have run first.
	 */
	private static PlayDatabase instance = null;
	/**
	 * Starts equal to version, so migrateVersion matches neither branch unless onUpgrade has
	 * replaced it with the on-disk version, where 1 or 2 select an update.
	 */
	private static int oldVersion = version;
	/**
	 * Kept from the first getInstance call; it is the dialog context in openPlay and supplies the
	 * package name in onUpgrade.
	 */
	private static Context appContext;
	/**
	 * Per-step blob lists filled by createPlay, one entry per step in step order, with null where
	 * that step had nothing of the kind. Each createPlay call replaces them with new lists, so a
	 * PlayData returned earlier keeps its own lists.
	 */
	ArrayList<byte[]> refereeBlobs;
	ArrayList<byte[]> coneBlobs;
	ArrayList<byte[]> multiballBlobs;
	ArrayList<byte[]> lineBlobs;
	ArrayList<byte[]> playerBlobs;
	/**
	 * Settings of the last play built by createPlay, keyed like the PlayInfo columns.
	 */
	HashMap<String, Object> stepMap;
	private PlayData snapshot;
	/**
	 * Taken from the constructor's context; supplies the dialog strings in openPlay.
	 */
	Resources resources;

	/**
	 * Later calls ignore their context, so appContext and resources stay those of the first call.
	 */
	public static PlayDatabase getInstance(final Context context) {
		if (instance == null) {
			instance = new PlayDatabase(context);
		}
		return instance;
	}
	
	/**
	 * Rescales and reorients every point of every stroke in place and returns the same list; null
	 * lists and null entries are skipped. Each point is first multiplied by rateX and rateY, then
	 * mapped by device and court type, with offsetY shifting it vertically.
	 */
	private static ArrayList<LineInfo> transformLines(
			ArrayList<LineInfo> linesInfo, int screenWidth,
			float rateX, float rateY,
			boolean isFullHeight, int offsetY) {
		if ((linesInfo != null)) {
			int linesCount = linesInfo.size();
			// Tablets rotate each point into the other orientation; other devices only scale it
			// and shift it up by offsetY.
			boolean isFullscreen = MainActivity.isTablet;
			if (linesCount != 0)
				for (int i = 0; i < linesCount; i++) {
					LineInfo currentLineInfo = linesInfo.get(i);
					if (currentLineInfo != null) {
						ArrayList<ArrayList<Integer>> currentLineX = currentLineInfo
								.getX();
						ArrayList<ArrayList<Integer>> currentLineY = currentLineInfo
								.getY();
						// X and Y are parallel lists: stroke j's Y list must be at least as long
						// as its X list, or get(k) throws.
						for (int j = 0; j < currentLineX.size(); j++) {
							//traverse the points of current spot.
							ArrayList<Integer> pointsX = currentLineX.get(j);
							ArrayList<Integer> pointsY = currentLineY.get(j);
							for (int k = 0; k < pointsX.size(); k++) {
								int originalX = pointsX.get(k);
								int originalY = pointsY.get(k);
								// The cast truncates toward zero, so 101 at a rate of 0.5 becomes
								// 50.
								int tempX = (int) ((float) originalX * rateX);
								int tempY = (int) ((float) originalY * rateY);
								if (isFullscreen)
									if (isFullHeight) {
										int resultX = screenWidth - tempY
												+ offsetY;
										tempY = tempX;
										pointsX.set(k, resultX);
										pointsY.set(k, tempY);
									} else {
										// The other rotation: scaled Y minus the offset becomes X,
										// and screenWidth minus scaled X becomes Y.
										pointsX.set(k, tempY - offsetY);
										tempY = screenWidth - tempX;
										pointsY.set(k, tempY);
									}
								else {
									pointsX.set(k, tempX);
									pointsY.set(k, tempY - offsetY);
								}

							}
							// The lists were changed in place, so these set calls store the same
							// objects again; callers may use either the argument or the return
							// value.
							currentLineX.set(j, pointsX);
							currentLineY.set(j, pointsY);

						}
						currentLineInfo.setX(currentLineX);
						currentLineInfo.setY(currentLineY);
						linesInfo.set(i, currentLineInfo);

					}
				}
		}
		return linesInfo;
	}
	
	private static void migrateVersion() {
		// Stamps plays saved under an older schema version so that openPlay converts them
		SQLiteDatabase db = instance.getWritableDatabase();
		// One transaction is opened and committed even when oldVersion is 3 and nothing changes.
		db.beginTransaction();
		// From version 1, every play gets the default_20140028 marker, which openPlay treats like
		// a missing createTime.
		if (oldVersion == 1) {
			db.execSQL("update PlayInfo set createTime = ? ", new String[] {
				"0000-00-00 00:00:00"});
			Log.i("oldVersion", oldVersion + "");
		} else if (oldVersion == 2) {
			db.execSQL("update PlayInfo set createTime = ? where createTime <> ?",
					new String[] { "1111-11-11 11:11:11",
						"0000-00-00 00:00:00" });
		}

		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Same mapping as transformLines, but for one marker set, and the rotated coordinate is also
	 * pulled in by radius. A null extra is ignored.
	 */
	private static void transformExtra(ExtraInfo extra, int screenWidth,
			boolean isFullHeight, int radius, float rateX, float rateY,
			int offsetY) {
		boolean isFullscreen = MainActivity.isTablet;
		if ((extra != null)) {
			int[] extraX = extra.getX();
			int[] extraY = extra.getY();
			// The count comes from the X array, so the Y array must be at least as long.
			int count = extraX.length;
			for (int i = 0; i < count; i++) {
				int col = extraX[i];
				int row = extraY[i];
				int tempX = (int) ((float) col * rateX);
				int tempY = (int) ((float) row * rateY);
				if (isFullscreen)
					if (isFullHeight) {
						// E.g. screenWidth 600, radius 40, point (100, 50), rates 1, offset 0: x =
						// 560 - 50 = 510 and y = 100.
						int resultX = (screenWidth - radius) - tempY + offsetY;
						tempY = tempX;
						extraX[i] = resultX;
						extraY[i] = tempY;
					} else {
						// The non-full-height rotation: scaled Y minus the offset gives X, and
						// screenWidth minus scaled X minus radius gives Y.
						int resultX = tempY - offsetY;
						int resultY = screenWidth - tempX - radius;
						extraX[i] = resultX;
						extraY[i] = resultY;
					}

				else {
					// Non-tablet: no rotation and no radius, only scaling and the vertical offset.
					extraX[i] = tempX;
					extraY[i] = tempY - offsetY;

				}
			}
			extra.setX(extraX);
			extra.setY(extraY);

		}
	}

	/**
	 * Gives a ball the trail of the player position it sits on, so it moves along that line. The
	 * main ball is checked first, then the loose multiballs, against every attached entry.
	 */
	private static void attachBallsToPlayers(PlayerInfo player,
			ArrayList<ArrayList<Spot>> allLines, ArrayList<Ball> multiballs) {

		// Threshold compared against squared distances, e.g. zoomLevel 30 gives 900, a reach of 30
		// pixels between centres.
		double radius = Math.pow(SportConfig.zoomLevel, 2d);
		Log.d("radius", radius + "");
		if (player.getIsAttached() != null) {
			// Centres are found by adding half the point size to a player's corner and ballRadius
			// to a ball's corner.
			float selfRadius = SportConfig.pointRadius / 2f;
			float ballRadius = (MainActivity.isTablet ? 60 : 20);
			boolean[] playerAttached = player.getIsAttached();
			// The last slot of the player's X/Y arrays and of allLines belongs to the main ball;
			// the slots before it are the positions tested against it.
			int ballIndex = playerAttached.length - 1;
			int numberOfBalls = multiballs.size();
			for (int cur = 0; cur < ballIndex; cur++) {
				if (playerAttached[cur]) {
					float selfX = player.getX()[cur] + selfRadius;
					float selfY = player.getY()[cur] + selfRadius;

					Log.d("attached", "true");
					// E.g. player at (100, 100) with pointRadius 40 has centre (120, 120); the
					// ball at (80, 80) on a phone has centre (100, 100); 400 + 400 = 800 is within
					// 900.
					double radiusBall = Math.pow((player.getX()[ballIndex]
							+ ballRadius - selfX), 2d)
							+ Math.pow((player.getY()[ballIndex] + ballRadius - selfY), 2d);

					Log.d("addLine-ball", radiusBall + ",true");
					if (radiusBall <= radius) {
						double diffX = player.getX()[ballIndex] + ballRadius
								- selfX;
						// Only the signed X difference is bounded here, so a ball to the left of
						// the entry always passes this second test.
						if (diffX <= SportConfig.zoomLevel) {
							// The ball's slot now refers to the same list object as this entry's
							// trail.
							allLines.set(ballIndex, allLines.get(cur));
							Log.d("ball", "true");
						}
					} else {
						// Loose balls are checked only when the main ball is out of reach; each
						// one in reach takes this entry's trail, and a later entry in reach
						// replaces an earlier one's.
						for (int index = 0; index < numberOfBalls; index++) {
							Ball ball = multiballs.get(index);
							radiusBall = Math
									.pow(ball.getX() + ballRadius - selfX, 2d)
									+ Math.pow(ball.getY() + ballRadius - selfY, 2d);
							if (radiusBall <= radius) {
								double diffX = ball.getX() + ballRadius - selfX;
								if (diffX <= SportConfig.zoomLevel) {
									ball.setTrail(allLines.get(cur));
									Log.d("addLine-multiball", "true");
								}

							}
						}
					}

				}
			}
		}
	}

	/**
	 * Removes every play with this name and all its steps, for every sport. SQLite ignores case in
	 * table names, so playInfo is the PlayInfo table.
	 */
	public static void deletePlay(final String playName) {
		SQLiteDatabase db = instance.getWritableDatabase();
		db.delete("playInfo", "name=?", new String[] { playName });
		db.delete("AnimationStepInfo", "name=?", new String[] { playName });
	}

	/**
	 * All rows with the old name are renamed in both tables, for every sport, without a
	 * transaction around the two updates.
	 */
	public static void renamePlay(final String original, final String newName) {
		SQLiteDatabase db = instance.getWritableDatabase();
		db.execSQL("UPDATE playInfo SET name=? where name=?", new String[] {
			newName, original });
		db.execSQL("UPDATE AnimationStepInfo SET name=? where name=?",
				new String[] { newName, original });
	}

	/**
	 * Rescales a play's step data from the resolution it was saved at to the current court, then
	 * writes it back over the same rows. The lists come from loadPlay in step order, one entry per
	 * stored step.
	 */
	private static void updatePlay(String playName, String resolution,
			ArrayList<PlayerInfo> playerInfos, ArrayList<LineInfo> lineInfos,
			ArrayList<ExtraInfo> coneInfos, ArrayList<ExtraInfo> multiballInfos,
			ArrayList<ExtraInfo> refereeInfos) {
		final int currentLineSize = playerInfos.size();
		boolean isFullscreen = MainActivity.isTablet;
		boolean isFullHeight = SportConfig.isLocked;
		// Vertical offset used by every mapping; openPlay sets isFullscreen false just before its
		// only loadPlay call, so on that path the offset is 0.
		int currentHalfY = 0;

		if (SportConfig.isFullscreen) {
			// Rounded to the nearest pixel, e.g. scaleFactor 1.5 gives 75.5 and then 75.
			currentHalfY = (int) (50f * SportConfig.scaleFactor + 0.5f);
		}
		float rateSourceX = 0f;
		float rateSourceY = 0f;
		float targetRateX = 0f;
		float targetRateY = 0f;
		int currentCourtHeight = 0;
		int currentCourtWidth = SportConfig.fieldMarginX;
		int currentRadius = (int) SportConfig.pointRadius;
		int currentCourtLength = SportConfig.fieldMarginY
				- SportConfig.fieldWidth;
		// Half courts are mapped against the court width instead of its length
		if (isFullHeight) {
			currentCourtHeight = currentCourtWidth;
		} else {
			currentCourtHeight = currentCourtLength;
		}

		// resolution is the fieldMarginX:fieldMarginY string saved with the play; it must hold two
		// numbers separated by a colon.
		String[] rate = resolution.split(":");
		rateSourceX = Float.parseFloat(rate[0]);
		rateSourceY = Float.parseFloat(rate[1]);

		// E.g. resolution 800:1200 with fieldMarginX 600, fieldMarginY 1000 and fieldWidth 100:
		// court length 900, so rateX = 1.125 and rateY = 0.5.
		targetRateX = currentCourtLength / rateSourceX;
		targetRateY = currentCourtWidth / rateSourceY;
		Log.i("rate", targetRateX + ":" + targetRateY);
		for (int playerIndex = 0; playerIndex < currentLineSize; playerIndex++) {
			PlayerInfo currentPlayer = playerInfos.get(playerIndex);

			int pointSize = currentPlayer.getX().length;
			int[] playerX = new int[pointSize];
			int[] playerY = new int[pointSize];
			// Players are mapped inline with the same rules transformExtra uses, including the
			// radius adjustment.
			for (int pointIndex = 0; pointIndex < pointSize; pointIndex++) {
				int originalX = currentPlayer.getX()[pointIndex];
				int originalY = currentPlayer.getY()[pointIndex];
				int tempX = (int) ((float) originalX * targetRateX);
				int tempY = (int) ((float) originalY * targetRateY);
				if (isFullscreen) {
					if (isFullHeight) {
						playerX[pointIndex] = (currentCourtHeight - currentRadius)
						- tempY + currentHalfY;
						
						playerY[pointIndex] = tempX ;
					} else {
						playerX[pointIndex] = tempY - currentHalfY;
						playerY[pointIndex] = (currentCourtHeight - currentRadius)
						- tempX;

					}
				} else {
					playerX[pointIndex] = tempX;
					playerY[pointIndex] = tempY - currentHalfY;
				}
			}
			currentPlayer.setX(playerX);
			currentPlayer.setY(playerY);
			// Each player's trailing lines use the same height, rates and offset as its points.
			currentPlayer.setTrailingLines(transformLines(currentPlayer.getTrailingLines(),
					currentCourtHeight, targetRateX, targetRateY,
					isFullHeight, currentHalfY));
			playerInfos.set(playerIndex, currentPlayer);
			// A non-empty extra list is indexed by step like playerInfos; loadPlay adds one entry
			// per row, null included, so the sizes match, and transformExtra skips nulls.
			if (multiballInfos.size() != 0) {
				ExtraInfo currentMultiball = multiballInfos.get(playerIndex);

				transformExtra(currentMultiball, currentCourtHeight,
						isFullHeight, currentRadius, targetRateX, targetRateY, currentHalfY);
				multiballInfos.set(playerIndex, currentMultiball);
			}

			if (coneInfos.size() != 0) {
				ExtraInfo currentCone = coneInfos.get(playerIndex);

				transformExtra(currentCone, currentCourtHeight, isFullHeight,
						currentRadius, targetRateX, targetRateY, currentHalfY);
				coneInfos.set(playerIndex, currentCone);

			}

			if (refereeInfos.size() != 0) {

				ExtraInfo currentReferee = refereeInfos.get(playerIndex);

				transformExtra(currentReferee, currentCourtHeight,
						isFullHeight, currentRadius, targetRateX, targetRateY, currentHalfY);
				refereeInfos.set(playerIndex, currentReferee);

			}
		}
		// The step-level lines get the same mapping as the players' trailing lines.
		lineInfos = transformLines(lineInfos, currentCourtHeight, targetRateX,
				targetRateY, isFullHeight, currentHalfY);

		SimpleDateFormat dateFormat = new SimpleDateFormat(
		"yyyy-MM-dd HH:mm:ss");
		SQLiteDatabase database = instance.getWritableDatabase();
		database.beginTransaction();
		// Replacing the marker with the current time means openPlay will not convert this play
		// again.
		database.execSQL(
				"update PlayInfo set createTime = ? where name = ? and sportName = ?",
				new String[] { dateFormat.format(new Date()), playName,
					"" + SportConfig.selectedSport});
		// Rows are matched by their 1-based stepIndexInPlay. A null info is left out of the
		// ContentValues, so that column keeps its stored blob.
		for (int i = 0; i < currentLineSize; i++) {
			ContentValues tempValue = new ContentValues();
			tempValue
			.put("playerInfo", ObjectSerializer.serialize(playerInfos.get(i)));

			if (lineInfos.get(i) != null)
				tempValue.put("lineInfo", ObjectSerializer.serialize(lineInfos.get(i)));
			if (coneInfos.get(i) != null)
				tempValue.put("coneInfo", ObjectSerializer.serialize(coneInfos.get(i)));
			if (multiballInfos.get(i) != null)
				tempValue.put("multiballInfo",
						ObjectSerializer.serialize(multiballInfos.get(i)));
			if (refereeInfos.get(i) != null)
				tempValue.put("refereeInfo",
						ObjectSerializer.serialize(refereeInfos.get(i)));

			database.update("AnimationStepInfo",
					tempValue,
					"name = ? and sportName = ? and stepIndexInPlay = ?",
					new String[] { playName, "" + SportConfig.selectedSport,
						"" + (i + 1) });

		}
		database.setTransactionSuccessful();

		database.endTransaction();

	}

	/**
	 * Stores a play from serialized step blobs. The settings are read from the ParseObject, while
	 * resolution, createTime and sport are taken from the local state.
	 */
	public static void insertPlay(ArrayList<byte[]> coneBlobs, ArrayList<byte[]> refereeBlobs, ArrayList<byte[]> multiballBlobs, ArrayList<byte[]> lineBlobs, ArrayList<byte[]> playerBlobs,
			final String playName, final int runPlatform, final ParseObject json) {

		SQLiteDatabase database = (instance.getWritableDatabase());
		// Opening comes before the check so that onUpgrade has already run; the migration then
		// runs at most once per upgrade, as in createPlay and openPlay.
		if (!instance.upgradePending) {
			instance.upgradePending = true;
			migrateVersion();
		}
		database.beginTransaction();
		// The capacity argument is only a size hint for ContentValues.
		ContentValues tempValue = new ContentValues(11);
		tempValue.put("courtType", json.getString("courtType"));
		tempValue.put("isHalf", ((json.getBoolean("courtIsHalf")) ? 1 : 0));
		// isSync is 1 here, unlike the 0 written by createPlay.
		tempValue.put("isSync", 1);
		tempValue.put("matchScale", json.getString("matchScale"));
		tempValue.put("name", playName);
		tempValue.put("privacy", ((json.getBoolean("privacy")) ? 1 : 0));
		// Records this device's field margins rather than the source's, and updatePlay later
		// scales against this string.
		tempValue.put("resolution", new StringBuilder(String.valueOf(SportConfig.fieldMarginX))
		.append(":").append(SportConfig.fieldMarginY).toString());
		// A real timestamp, not a marker, so openPlay will not convert this play.
		tempValue.put("createTime",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
		.format(new Date()));
		tempValue.put("runPlatform", runPlatform);
		tempValue.put("sportName", SportConfig.selectedSport);
		tempValue.put("stepCount", json.getInt("stepCount"));
		database.insert("PlayInfo", null, tempValue);
		Log.i("tag", 
				"playerinfo=" + playerBlobs.size());
		// Each blob list must have at least playerBlobs.size() entries. A null leaves that column
		// NULL, and steps are numbered from 1 as in createPlay.
		for (int i = 0; i < playerBlobs.size(); i++) {

			tempValue = new ContentValues(8);
			tempValue.put("name", playName);

			if (coneBlobs.get(i) != null) {
				tempValue.put("coneInfo", coneBlobs.get(i));
			}

			if (refereeBlobs.get(i) != null) {
				tempValue.put("refereeInfo", refereeBlobs.get(i));

			}
			if (multiballBlobs.get(i) != null) {
				tempValue.put("multiballInfo", multiballBlobs.get(i));

			}
			if (lineBlobs.get(i) != null) {
				tempValue.put("lineInfo", lineBlobs.get(i));
			}

			tempValue.put("playerInfo", playerBlobs.get(i));
			tempValue.put("stepIndexInPlay", i + 1);
			tempValue.put("sportName", SportConfig.selectedSport);
			database.insert("AnimationStepInfo", null, tempValue);
		}

		database.setTransactionSuccessful();
		database.endTransaction();
	}

	/**
	 * Flattens the strokes into one LineInfo: color and style arrays indexed by stroke, and one X
	 * list and one Y list of points per stroke.
	 */
	private static byte[] serializeLine(ArrayList<Spot> spotForCurrent) {
		int[] colorInfo = new int[spotForCurrent.size()];

		int[] styleInfo = new int[spotForCurrent.size()];
		ArrayList<ArrayList<Integer>> allCurrentPointsX = new ArrayList<ArrayList<Integer>>();
		ArrayList<ArrayList<Integer>> allCurrentPointsY = new ArrayList<ArrayList<Integer>>();
		for (int i = 0; i < spotForCurrent.size(); i++) {
			Spot currentLine = spotForCurrent.get(i);
			colorInfo[i] = currentLine.getColor();
			styleInfo[i] = currentLine.getStyle();
			ArrayList<Integer> currentPointsX = new ArrayList<Integer>();
			ArrayList<Integer> currentPointsY = new ArrayList<Integer>();
			ArrayList<FloatPair> points = currentLine.getPoints();
			for (int j = 0; j < points.size(); j++) {
				// Float coordinates are truncated to int, so 12.9 is stored as 12.
				currentPointsX.add((int) points.get(j).getFirst());
				currentPointsY.add((int) points.get(j).getSecond());
			}

			allCurrentPointsX.add(currentPointsX);
			allCurrentPointsY.add(currentPointsY);

		}
		LineInfo lineInfo = new LineInfo();
		lineInfo.setColor(colorInfo);
		lineInfo.setStyle(styleInfo);
		lineInfo.setX(allCurrentPointsX);
		lineInfo.setY(allCurrentPointsY);
		return ObjectSerializer.serialize(lineInfo);
	}

	public static void markSynced(final String playName) {
		// Marks every PlayInfo row with this name as synced, whatever its sport.
		SQLiteDatabase database = instance.getWritableDatabase();
		database.beginTransaction();
		database.execSQL("update PlayInfo set isSync = ? where name = ?",
				new String[] { "1", playName });
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	// Used to transform the stored data if the users are on different
	// platforms.

	
	private static void loadPlay(String playName, String resolution) {
		// Loads every step of the play into five parallel lists and hands them to updatePlay for
		// rescaling and rewriting.
		ArrayList<PlayerInfo> newPlayerInfos = new ArrayList<PlayerInfo>();
		ArrayList<LineInfo> newLineInfos = new ArrayList<LineInfo>();
		ArrayList<ExtraInfo> newConeInfos = new ArrayList<ExtraInfo>();
		ArrayList<ExtraInfo> newMultiballInfos = new ArrayList<ExtraInfo>();
		ArrayList<ExtraInfo> newRefereeInfos = new ArrayList<ExtraInfo>();

		// Reads through MainActivity's helper, while updatePlay writes through instance.
		SQLiteDatabase db = MainActivity.getDatabaseHelper()
		.getReadableDatabase();
	    String[] selectionArgs = new String[] { playName,
	    		"" + SportConfig.selectedSport};
		Cursor cursor = db
				.rawQuery(
						"select * from AnimationStepInfo where name = ? and sportName = ? order by "
								+ "stepIndexInPlay", selectionArgs);
		

		Log.i("load", "cursor = " + cursor);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				byte[] playerInfoBlobBytes = null;
				byte[] coneInfoBlobBytes = null;
				byte[] multiballInfoBlobBytes = null;
				byte[] refereeInfoBlobBytes = null;
				byte[] lineBlobBytes = null;
				do {
					playerInfoBlobBytes = cursor.getBlob(cursor
							.getColumnIndex("playerInfo"));
					
					// Null placeholders keep index i aligned with step i + 1 across all five
					// lists, which updatePlay relies on.
					if (playerInfoBlobBytes != null) {
						PlayerInfo playerInfo = (PlayerInfo) ObjectSerializer.deserialize(playerInfoBlobBytes);
						newPlayerInfos.add(playerInfo);

					} else {
						newPlayerInfos.add(null);
					}
					Log.i("player_bytes", playerInfoBlobBytes+"");
					lineBlobBytes = cursor.getBlob(cursor
							.getColumnIndex("lineInfo"));
					if (lineBlobBytes != null) {

						LineInfo lineInfo = (LineInfo) ObjectSerializer.deserialize(lineBlobBytes);
						newLineInfos.add(lineInfo);
					} else {
						newLineInfos.add(null);
					}
					coneInfoBlobBytes = cursor.getBlob(cursor
							.getColumnIndex("coneInfo"));
					if (coneInfoBlobBytes != null) {
						ExtraInfo coneInfo = (ExtraInfo) ObjectSerializer.deserialize(coneInfoBlobBytes);
						newConeInfos.add(coneInfo);
					} else {
						newConeInfos.add(null);
					}
					multiballInfoBlobBytes = cursor.getBlob(cursor
							.getColumnIndex("multiballInfo"));
					if (multiballInfoBlobBytes != null) {
						ExtraInfo multiballInfo = (ExtraInfo) ObjectSerializer.deserialize(multiballInfoBlobBytes);
						newMultiballInfos.add(multiballInfo);
					} else {
						newMultiballInfos.add(null);
					}
					refereeInfoBlobBytes = cursor.getBlob(cursor
							.getColumnIndex("refereeInfo"));
					if (refereeInfoBlobBytes != null) {
						ExtraInfo refereeInfo = (ExtraInfo) ObjectSerializer.deserialize(refereeInfoBlobBytes);
						newRefereeInfos.add(refereeInfo);
					} else {
						newRefereeInfos.add(null);
					}

				} while (cursor.moveToNext());

			}
			cursor.close();
		}
		// Also runs when no rows matched; updatePlay then writes only the new createTime.
		updatePlay(playName, resolution, newPlayerInfos, newLineInfos,
				newConeInfos, newMultiballInfos, newRefereeInfos);

	}

	/**
	 * Stores marker corners as truncated ints in parallel X and Y arrays; callers pass only
	 * non-empty lists.
	 */
	private static byte[] serializeBalls(ArrayList<Ball> balls) {
		ExtraInfo extraInfo = new ExtraInfo();
		int[] ballCorX = new int[balls.size()];
		int[] ballCorY = new int[balls.size()];
		for (int i = 0; i < balls.size(); i++) {
			Ball ball = balls.get(i);
			ballCorX[i] = (int) ball.getX();
			ballCorY[i] = (int) ball.getY();
		}

		extraInfo.setX(ballCorX);
		extraInfo.setY(ballCorY);
		return ObjectSerializer.serialize(extraInfo);
	}

	/**
	 * SQLite's default LIKE ignores case for ASCII, and % or _ inside playName act as wildcards.
	 * id is renamed _id, the column Android's CursorAdapter requires, and the caller must close
	 * the returned cursor.
	 */
	public static Cursor searchPlays(String playName) {
		SQLiteDatabase db = instance.getReadableDatabase();
		Cursor playCursor = null;
		String query = "select name , id as _id from PlayInfo where name like ? limit 10";
		playCursor = db.rawQuery(query, new String[] { "%" + playName + "%" });

		return playCursor;

	}

	public final PlayData createPlay(final String name) {

		
		// Fresh lists on each call, so the PlayData returned last time is not changed by this one.
		refereeBlobs = new ArrayList<byte[]>();
		coneBlobs = new ArrayList<byte[]>();
		multiballBlobs = new ArrayList<byte[]>();
		lineBlobs = new ArrayList<byte[]>();
		playerBlobs = new ArrayList<byte[]>();
		stepMap = new HashMap<String, Object>();
		snapshot = new PlayData();
		
		// Opening comes first, since the open is what runs onUpgrade. The flag is set before
		// migrating, so migrateVersion runs at most once per upgrade.
		SQLiteDatabase database = getWritableDatabase();
		if (!upgradePending) {
			upgradePending = true;
			migrateVersion();
		}
		// Bind indices follow the column order in the statement text.
		SQLiteStatement statement = database
		.compileStatement("INSERT INTO PlayInfo(courtType , createTime ,isHalf , isSync , matchScale ,name ,privacy ,resolution ,runPlatform , sportName ,stepCount) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		SimpleDateFormat formatter = new SimpleDateFormat(
		"yyyy-MM-dd HH:mm:ss");
		database.beginTransaction();
		statement.bindString(1, SportConfig.courtType);
		statement.bindString(2, formatter.format(new Date()));
		statement.bindLong(3, SportConfig.isLocked ? 1 : 0);
		// isSync starts at 0; markSynced later sets it to 1.
		statement.bindLong(4, 0);
		// For sports other than the first, half the sport's player count gives each side, e.g. 22
		// gives 11V11.
		int teamSize = SportConfig.playerCounts[SportConfig.selectedSport - 1] / 2;
		String matchScale = SportConfig.selectedSport == 1 ? "5V5"
				: new StringBuilder(String.valueOf(teamSize))
		.append("V").append(teamSize).toString();
		statement.bindString(5, matchScale);
		statement.bindString(6, name);
		statement.bindLong(7, 1);
		statement.bindString(8, new StringBuilder(String
				.valueOf(SportConfig.fieldMarginX)).append(":").append(
						SportConfig.fieldMarginY).toString());
		statement.bindLong(9, 2);
		statement.bindLong(10, SportConfig.selectedSport);
		// At least one step is recorded, because with no saved steps the current court is saved as
		// a single step.
		int stepCount = SportConfig.playerCount;
		stepCount = (stepCount == 0) ? 1 : stepCount;
		statement.bindLong(11, stepCount);
		statement.executeInsert();
		database.setTransactionSuccessful();
		database.endTransaction();
		statement.close();
		// The map repeats the inserted settings. createTime is formatted again and can differ from
		// the stored value by a second, and isHalf and privacy are booleans here but 0 and 1 in
		// the row.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("courtType", SportConfig.courtType);
		map.put("createTime", formatter.format(new Date()));
		map.put("isHalf", Boolean.valueOf(SportConfig.isLocked));
		map.put("matchScale", matchScale);
		map.put("name", name);
		map.put("privacy", true);
		map.put("resolution", new StringBuilder(String
				.valueOf(SportConfig.fieldMarginX)).append(":").append(
						SportConfig.fieldMarginY).toString());
		map.put("runPlatform", 2);
		map.put("sportName", SportConfig.selectedSport);
		map.put("stepCount", stepCount);
		
		this.stepMap = map;
		// The step rows go in a second transaction, so the PlayInfo row is already committed if
		// these inserts fail.
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		if (SportConfig.playerCount == 0) {
			ContentValues tempValue = new ContentValues(8);
			tempValue.put("name", name);
			byte[] tempBytes = ObjectSerializer.serialize(MainActivity.playerLayer.buildPlayerInfo());
			tempValue.put("playerInfo", tempBytes);
			playerBlobs.add(tempBytes);
			// ArrayList.clone is shallow, so the Spot objects are shared with the view.
			ArrayList<Spot> lines = (ArrayList<Spot>) MainActivity.courtDrawView.getLines().clone();
			if (lines.size() != 0) {
				tempBytes = serializeLine(lines);
				tempValue.put("lineInfo", tempBytes);
				lineBlobs.add(tempBytes);
			} else {
				lineBlobs.add(null);
			}
			ArrayList<Ball> markers = (ArrayList<Ball>) MainActivity.overlayView.getConeMarkers().clone();
			
			if (markers.size() != 0) {
				tempBytes = serializeBalls(markers);
				tempValue.put("coneInfo", tempBytes);
				coneBlobs.add(tempBytes);

			} else {
				coneBlobs.add(null);
			}
			markers = (ArrayList<Ball>) MainActivity.overlayView.getBallMarkers().clone();
			if (markers.size() != 0) {
				tempBytes = serializeBalls(markers);
				tempValue.put("multiballInfo", tempBytes);
				multiballBlobs.add(tempBytes);

			} else {
				multiballBlobs.add(null);
			}
			markers = (ArrayList<Ball>) MainActivity.overlayView.getRefereeMarkers().clone();
			if (markers.size() != 0) {
				tempBytes = serializeBalls(markers);
				tempValue.put("refereeInfo", tempBytes);
				refereeBlobs.add(tempBytes);

			} else {
				refereeBlobs.add(null);
			}
			tempValue.put("stepIndexInPlay", 1);
			tempValue.put("sportName", SportConfig.selectedSport);
			db.insert("AnimationStepInfo", null, tempValue);
		} else {
			// One row per saved step, numbered from 1. Every blob list gets one entry per step,
			// null when that kind is empty, so index i matches step i + 1.
			ArrayList<PlayStep> steps = MainActivity.getStates();
			int savedStepCount = steps.size();
			for (int i = 0; i < savedStepCount; i++) {
				PlayStep currentStep = steps.get(i);
				ContentValues tempValue = new ContentValues(8);
				tempValue.put("name", name);
				byte[] tempBytes = ObjectSerializer.serialize(currentStep.getPlayerInfo());
				tempValue.put("playerInfo", tempBytes);
				playerBlobs.add(tempBytes);
				ArrayList<Spot> courtLines = currentStep.getCourtLines();
				if (courtLines.size() != 0) {
					tempBytes = serializeLine(courtLines);
					tempValue.put("lineInfo", tempBytes);
					lineBlobs.add(tempBytes);
					Log.e("lines", tempBytes + "");
				} else {
					lineBlobs.add(null);
				}
				ArrayList<Ball> markers = currentStep.getConeBalls();
				if (markers.size() != 0) {
					tempBytes = serializeBalls(markers);
					tempValue.put("coneInfo", tempBytes);
					Log.e("coneInfo", tempBytes + "");
					coneBlobs.add(tempBytes);

				} else {
					coneBlobs.add(null);
				}
				markers = currentStep.getBallBalls();
				if (markers.size() != 0) {
					tempBytes = serializeBalls(markers);
					tempValue.put("multiballInfo", tempBytes);
					Log.e("multiballInfo", tempBytes + "");
					multiballBlobs.add(tempBytes);

				} else {
					multiballBlobs.add(null);
				}
				markers = currentStep.getRefereeBalls();
				if (markers.size() != 0) {
					tempBytes = serializeBalls(markers);
					tempValue.put("refereeInfo", tempBytes);
					Log.e("refereeInfo", tempBytes + "");
					refereeBlobs.add(tempBytes);

				} else {
					refereeBlobs.add(null);
				}
				tempValue.put("stepIndexInPlay", i + 1);
				tempValue.put("sportName", SportConfig.selectedSport);
				db.insert("AnimationStepInfo", null, tempValue);

			}

		}
		
		db.setTransactionSuccessful();
		db.endTransaction();
		// The returned PlayData holds the same list objects as the fields, in the shape insertPlay
		// takes.
		snapshot.settings = stepMap;
		snapshot.refereeInfos = refereeBlobs;
		snapshot.coneInfos = coneBlobs;
		snapshot.multiballInfos = multiballBlobs;
		snapshot.lineInfos = lineBlobs;
		snapshot.playerInfos = playerBlobs;
		

		return snapshot;
	}

	/**
	 * Loads a play into the views and MainActivity's history. It first reads the play settings and
	 * may convert old coordinates, then rebuilds each step by drawing it into the views and
	 * copying what they hold.
	 */
	public final void openPlay(final String playName) {

		ArrayList<PlayStep> states = new ArrayList<PlayStep>();

		int stepSize = 0;
		boolean hasSteps = false;
		String createTime = null;
		boolean toTransform = false;
		MainActivity.refreshViews();
		SQLiteDatabase db = MainActivity.getDatabaseHelper().getReadableDatabase();
		if (!upgradePending) {
			upgradePending = true;
			migrateVersion();
		}
		// Wait until no thread holds the database lock
		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
			Log.i("databs-locked", "true");
		}
		
		String resolution = null;
		 
		// If several rows match, the last row's values win; if none match, createTime and
		// resolution stay null.
		Cursor cursorTmp = db
				.rawQuery(
						"select * from PlayInfo where name = ? and sportName = ? ",
						new String[] { playName, "" + SportConfig.selectedSport});
		if (cursorTmp != null) {
			if (cursorTmp.moveToFirst()) {
				do {
					SportConfig.isLocked = (cursorTmp.getInt(cursorTmp.getColumnIndex("isHalf")) == 1);
					SportConfig.courtType = cursorTmp.getString(cursorTmp.getColumnIndex("courtType"));
					createTime = cursorTmp.getString(cursorTmp.getColumnIndex("createTime"));
					resolution = cursorTmp.getString(cursorTmp.getColumnIndex("resolution"));
				} while (cursorTmp.moveToNext());
			}
			cursorTmp.close();

		}
		// On a tablet, a missing createTime or default_20140028 selects fullscreen, and
		// default_20140113 selects non-fullscreen plus a conversion. On other devices only the
		// first case applies.
		if (MainActivity.isTablet) {
			if ((createTime == null)
					|| (createTime.equals(default_20140028))) {
				toTransform = true;
				SportConfig.isFullscreen = true;
			} else {
				if (createTime.equals(default_20140113)) {
					toTransform = true;
					SportConfig.isFullscreen = false;
					Log.i("before-time", createTime);
				}
			}

		} else {

			if ((createTime == null)
					|| (createTime.equals(default_20140028))) {
				toTransform = true;
				SportConfig.isFullscreen = true;

			}
		}
		// loadPlay runs only for default_20140113 on a tablet. The other cases that set
		// toTransform are null or default_20140028, which this test excludes, so they only change
		// isFullscreen.
		if (toTransform) {
			if (createTime != null && !createTime.equals(default_20140028))
				loadPlay(playName, resolution);

		}
		Log.i("createTime", createTime + "");

		Cursor cursor = db
				.rawQuery(
						"select * from AnimationStepInfo where name = ? and sportName = ? order by stepIndexInPlay",
						new String[] { playName, "" + SportConfig.selectedSport});
		PlayStep playStep;
		byte[] lineInfoBlobBytes;
		byte[] coneInfoBlobBytes;
		byte[] multiballInfoBlobBytes;
		byte[] refereeInfoBlobBytes;
		// Minimum size used by the step check below.
		int playerNumberSize = SportConfig.playerCounts[SportConfig.selectedSport - 1];
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					PlayerInfo playerInfo = (PlayerInfo) ObjectSerializer.deserialize(cursor
							.getBlob(cursor.getColumnIndex("playerInfo")));
					if (playerInfo != null) {
						// A usable step holds at least twice the playerCounts entry plus one
						// numbers, e.g. 21 for an entry of 10. On a short or null step the method
						// shows a dialog and returns before anything is handed to MainActivity.
						// The steps read so far are dropped and playerCount keeps its old value.
						if (playerInfo.getPlayernumber().length >= playerNumberSize * 2 + 1) {
							playStep = new PlayStep();
							playStep.setPlayerInfo(playerInfo);
						} else {
							
							AlertDialog alertDialog = new AlertDialog.Builder(
									appContext, AlertDialog.THEME_HOLO_DARK).setCancelable(false)
									.setTitle(resources.getString(R.string.tips))
									.setMessage(resources.getString(R.string.data_incomplete))
									.setPositiveButton(resources.getString(R.string.ok), null).show();
							alertDialog.getWindow().setLayout((int) (300f * SportConfig.scaleFactor),
									ViewGroup.LayoutParams.WRAP_CONTENT);
							
							cursor.close();
							return;
						}

					} else {
						cursor.close();
						AlertDialog alertDialog = new AlertDialog.Builder(
								appContext, AlertDialog.THEME_HOLO_DARK).setCancelable(false)
								.setTitle(resources.getString(R.string.tips))
								.setMessage(resources.getString(R.string.data_conversion_failure))
								.setPositiveButton(resources.getString(R.string.ok), null).show();
						alertDialog.getWindow().setLayout((int) (300f * SportConfig.scaleFactor),
								ViewGroup.LayoutParams.WRAP_CONTENT);
						return;
					}
					// A step without lineInfo leaves the view uncleared, so its court lines are
					// whatever the view still holds.
					lineInfoBlobBytes = cursor.getBlob(cursor
							.getColumnIndex("lineInfo"));
					if (lineInfoBlobBytes != null) {
						LineInfo lineInfo = (LineInfo) ObjectSerializer.deserialize(lineInfoBlobBytes);
						MainActivity.courtDrawView.clearLines();
						MainActivity.courtDrawView.rebuildLine(lineInfo);

					}
					playStep.setCourtLines((ArrayList<Spot>) MainActivity.courtDrawView.getLines()
							.clone());

					// addMarkerBatch adds to the layer's lists, so each step starts with none
					MainActivity.overlayView.clearMarkers();
					coneInfoBlobBytes = cursor.getBlob(cursor
							.getColumnIndex("coneInfo"));
					if (coneInfoBlobBytes != null) {
						ExtraInfo coneInfo = (ExtraInfo) ObjectSerializer.deserialize(coneInfoBlobBytes);
						// The kind argument differs per blob column, 3 here, 4 for multiballs and
						// 2 for referees; each kind is read back through its own getter right
						// after.
						MainActivity.overlayView.addMarkerBatch(coneInfo.getX(),
								coneInfo.getY(), 3);

					}

					playStep.setConeBalls((ArrayList<Ball>) MainActivity.overlayView.getConeMarkers()
							.clone());

					multiballInfoBlobBytes = cursor.getBlob(cursor
							.getColumnIndex("multiballInfo"));
					if (multiballInfoBlobBytes != null) {
						ExtraInfo multiball = (ExtraInfo) ObjectSerializer.deserialize(multiballInfoBlobBytes);
						MainActivity.overlayView.addMarkerBatch(multiball
								.getX(), multiball.getY(), 4);

					}

					// A shallow copy, so trails that attachBallsToPlayers sets on these Balls also
					// show in the step's ball list cloned just below.
					ArrayList<Ball> tempMulti = 
						(ArrayList<Ball>) MainActivity.overlayView.getBallMarkers().clone();
					playStep.setBallBalls((ArrayList<Ball>) MainActivity.overlayView.getBallMarkers()
							.clone());

					refereeInfoBlobBytes = cursor.getBlob(cursor
							.getColumnIndex("refereeInfo"));

					if (refereeInfoBlobBytes != null) {
						ExtraInfo referee = (ExtraInfo) ObjectSerializer.deserialize(refereeInfoBlobBytes);
						MainActivity.overlayView.addMarkerBatch(referee.getX(),
								referee.getY(), 2);
					}
					playStep.setRefereeBalls((ArrayList<Ball>) MainActivity.overlayView.getRefereeMarkers()
							.clone());

					// One line list per player slot; attachBallsToPlayers may point the ball's
					// slot at a player's list.
					ArrayList<ArrayList<Spot>> tempLines = 
						MainActivity.courtDrawView.rebuildLineSets(playerInfo.getTrailingLines(), true);
					attachBallsToPlayers(playerInfo, tempLines, tempMulti);
					playStep.setPlayerLines(tempLines);

					states.add(playStep);

					stepSize++;

				} while (cursor.moveToNext());
				hasSteps = true;
			}
			cursor.close();
		}

		Log.e("steps", stepSize + "");

		// createPlay later reads playerCount to choose between the live views and these saved
		// steps.
		SportConfig.playerCount = stepSize;

		// markerStyle is 1 when at least one step loaded and 0 otherwise; it also selects the page
		// shown below.
		if (hasSteps) {
			SportConfig.markerStyle = 1;
		} else {
			SportConfig.markerStyle = 0;
		}
		MainActivity.clearStates();
		MainActivity.setStateHistory(states);
		MainActivity.courtDrawView
		.setCurrentPage(SportConfig.markerStyle);
		
		
		// The court is rebuilt and the controls refreshed only after the history and page are set.
		MainActivity.rebuildCourt();
		CourtControls.refresh();
		MainActivity.courtDrawView.invalidate();
	}

	/**
	 * 
	 * @param context
	 *            Context used to open the database and read resources
	 */
	private PlayDatabase(final Context context) {

		// data.db is also the file onUpgrade copies, and passing version is what makes the first
		// open call onCreate or onUpgrade.
		super(context, "data.db", null, version);
		appContext = context;
		resources = context.getResources();

	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {

		// No key links the tables: a step belongs to a play through name and sportName, is ordered
		// by stepIndexInPlay, and names need not be unique.
		db.execSQL("CREATE TABLE IF NOT EXISTS PlayInfo"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, courtType TEXT, createTime TEXT,"
				+ "isHalf INTEGER, isSync INTEGER, matchScale TEXT ,"
				+ "name TEXT ,privacy INTEGER,resolution TEXT ,runPlatform INTEGER , sportName INTEGER ,"
				+ "stepCount INTEGER)");

		db.execSQL("CREATE TABLE IF NOT EXISTS AnimationStepInfo"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
				+ "coneInfo BLOB, lineInfo BLOB, multiballInfo BLOB, playerInfo BLOB,"
				+ " refereeInfo BLOB, stepIndexInPlay INTEGER , sportName INTEGER)");
			System.out.println("create tables");
	}

	/**
	 * @param db
	 *            The database to be upgraded
	 * @param fromVersion
	 *            The original version number
	 * @param toVersion
	 *            The intended version number
	 */
	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int fromVersion,
			final int toVersion) {

		if (toVersion > fromVersion) {
			// Setting the flag false makes the next createPlay, openPlay or insertPlay run
			// migrateVersion once, and oldVersion below selects its branch.
			upgradePending = false;
			// Copies data.db to data_copy.db in the same folder, 1024 bytes at a time. When the
			// data directory is /data, the path is /data/data/<package>/databases/. An IOException
			// is only printed and the upgrade still finishes, and no table is altered.
			try {
				String dstPath = "/data"
						+ Environment.getDataDirectory().getAbsolutePath()
						+ "/"
						+ appContext.getPackageName()
						+ "/databases/";
				byte[] filebuffer = new byte[1024];
				File newDatapath = new File(dstPath, "data_copy.db");
				InputStream myinput = new FileInputStream(dstPath + "data.db");
				OutputStream myoutput = new FileOutputStream(newDatapath);
				int bytesRead;
				while ((bytesRead = myinput.read(filebuffer)) > 0) {
					myoutput.write(filebuffer, 0, bytesRead);
				}
				myoutput.flush();
				myoutput.close();
				myinput.close();
				Log.i("copyDatabase", "true");

			} catch (IOException e) {
				e.printStackTrace();
			}
			// Stored in the static field because migrateVersion reads it later, outside this
			// callback.
			oldVersion = fromVersion;

		}

	}

	/**
	 * True means no migration should be performed, otherwise migration is
	 * needed
	 */
	private boolean upgradePending = true;

	/**
	 * Marker that migrateVersion writes, from version 2, to plays not already holding
	 * default_20140028; on a tablet openPlay converts these through loadPlay.
	 */
	private static final String default_20140113 = "1111-11-11 11:11:11";
	/**
	 * Marker that migrateVersion writes to every play from version 1; openPlay treats it like a
	 * missing createTime and sets isFullscreen true without converting.
	 */
	private static final String default_20140028 = "0000-00-00 00:00:00";
}
