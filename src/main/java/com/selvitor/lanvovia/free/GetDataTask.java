/*
 * Syncs saved plays between the local SQLite PlayInfo tables and Parse, running the network and
 * database work on an AsyncTask background thread. fetchPlays first reads the local play names for
 * the selected sport and gathers remote PlayInfo objects. saveRemotePlays then turns each remote
 * play's steps (cones, referees, multiballs, players, lines) into local screen coordinates,
 * serializes them and inserts them into the local database. If the user's role is true,
 * uploadLocalPlays then pushes every unsynced local play. Stage changes reach the SavedPlays
 * screen as handler messages, and per-play progress goes to its progress bar through
 * publishProgress and the shared progressMax field.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.lanvovia.coach.serializable.ExtraInfo;
import com.lanvovia.coach.serializable.LineInfo;
import com.lanvovia.coach.serializable.ObjectSerializer;
import com.lanvovia.coach.serializable.PlayerInfo;
import com.selvitor.lanvovia.teams.SportConfig;
import com.selvitor.lanvovia.storage.PlayData;
import com.selvitor.lanvovia.storage.PlayDatabase;
import com.selvitor.lanvovia.storage.PlayUploader;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The raw AsyncTask type means the results and progress values are plain Objects; onProgressUpdate
 * casts them to Long[] and onPostExecute casts the result to String[].
 */
final class GetDataTask extends AsyncTask {

    /**
     * Names of local plays for the selected sport whose isSync column is 0. saveRemotePlays uses
     * them to rename clashing remote plays, and uploadLocalPlays uses them to choose what to
     * upload.
     */
    private ArrayList<String> unsyncedNames = new ArrayList<String>();
    /**
     * Every local play name for the selected sport, synced or not; remote plays are compared
     * against it before they are saved.
     */
    private ArrayList<String> localNames = new ArrayList<String>();
    /**
     * Remote PlayInfo objects to save locally: the TeamUser team's plays come first, then the
     * constructor team's plays are appended.
     */
    private List<com.parse.ParseObject> playInfos = new ArrayList<com.parse.ParseObject>();

    /**
     * Reused for each handler send, with a fresh Message obtained every time. arg1 marks the
     * stage: 0 before work, 1 when no remote play exists, 2 before remote plays are saved, 3
     * before uploads, 4 after a fetch that ended without an exception.
     */
    private Message message;

    private com.parse.ParseObject team;
    
    /**
     * Supplies the handler, progress bar, play list, shared preferences and the per-resolution
     * offset and order values used in coordinate conversion.
     */
    final SavedPlays plays;
    
    /**
     * Denominator for the progress percentage. Each phase sets it to its own item count, so the
     * bar restarts from zero for uploads after the remote saves.
     */
    private int progressMax = 0;
    private com.parse.ParseUser user;
    
    /**
     * The team given here is the second source of remote plays in fetchPlays.
     */
    public GetDataTask(SavedPlays savedPlays, com.parse.ParseObject team) {
		this.plays = savedPlays;
		this.team = team;
	}
    
    /**
     * Palette looked up with the integer color indexes stored on remote lines and players. An
     * index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    int[] colors = { 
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

    /**
     * Runs on the UI thread before doInBackground and sends stage 0.
     */
    @Override
    protected void onPreExecute() {
        message = plays.myHandler.obtainMessage();
        message.arg1 = 0;
        plays.myHandler.sendMessage(message);
        super.onPreExecute();
    }

    /**
     * The value returned here reaches onPostExecute on the UI thread.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return fetchPlays();
    }

    /**
     * Always returns null, whether the fetch succeeds or fails.
     */
    private String[] fetchPlays() {
    	// isSyncing stays true for the whole fetch. Both the catch blocks and the normal end reset
    	// it.
    	SportConfig.isSyncing=true;
        try {
            ParseQuery query;
            // Kept in the field so the role check here and the upload settings use the same user.
            user = com.parse.ParseUser.getCurrentUser();
            
            PlayDatabase db = MainActivity.getDatabaseHelper();
            SQLiteDatabase sldb = db.getReadableDatabase();
            // Spins without sleeping until no thread holds the database lock, so the reads below
            // do not start while a lock is held.
            while(true)
            {
            	if(!sldb.isDbLockedByCurrentThread()&&!sldb.isDbLockedByOtherThreads())
            		break;
            }
            // selectedSport is joined with an empty string because rawQuery takes only String
            // arguments.
            Cursor c = sldb.rawQuery("SELECT * FROM PlayInfo where sportName = ?",
  	        		new String[]{SportConfig.selectedSport+""});
            if(c != null){
  	        	if(c.moveToFirst()){
  	        		do{
  	        			// A name goes into unsyncedNames only when isSync is 0, but it goes into
  	        			// localNames in every case.
  	        			int isSync = c.getInt(c.getColumnIndex("isSync"));
  	        			if(isSync==0){
  	        				unsyncedNames.add(c.getString(c.getColumnIndex("name")));
  	        			}
  	        			localNames.add(c.getString(c.getColumnIndex("name")));
  	        		}while(c.moveToNext());
  	        	}
  	        	c.close();
  	        }

            // TeamUser rows link the current user to teams, and each row's "team" pointer must be
            // fetched before its fields can be read.
            query = ParseQuery.getQuery("TeamUser");
			query.whereEqualTo("user", user);
            List<com.parse.ParseObject> tempList = query.find();  
            
            query.cancel();
            
            com.parse.ParseObject sportTeam = null;
            if(tempList!=null){
                // Stops at the first team whose sportNumber is 0. If none has 0, sportTeam stays
                // the last team fetched. For example, teams with sportNumbers 3, 0, 5 stop at the
                // second. An empty list leaves sportTeam null, so the query below is skipped.
                for (int i=0;i<tempList.size();i++) {
                    sportTeam = tempList.get(i).getParseObject("team");      
                    sportTeam.fetch();
                    // The cast unboxes the value, so a missing sportNumber throws
                    // NullPointerException, which the Throwable catch absorbs.
                    int sportNumber=(Integer)sportTeam.get("sportNumber");
                    if(sportNumber==0){
                    	break;
                    }
                }
                if(sportTeam!=null){
                    // Only plays whose upload finished, for this team and the selected sport.
                    query = ParseQuery.getQuery("PlayInfo");
                    query.whereEqualTo("isUploadComplete", true);
                    query.whereEqualTo("team", sportTeam);
                    query.whereEqualTo("sportName", SportConfig.selectedSport);
                    playInfos = query.find();
                    query.cancel();
                }
            }
            
            // This query filters only by upload state and the constructor's team, with no sport
            // filter.
            query = ParseQuery.getQuery("PlayInfo");
            query.whereEqualTo("isUploadComplete", true);

			query.whereEqualTo("team", team);
            // Taking the size before the loop makes add(index+i, …) append the second list after
            // the first in its own order.
            int index = playInfos.size();
            List<com.parse.ParseObject> tempList2 = query.find();
            
            query.cancel();
            
            if(tempList2!=null){
              for (int i=0;i<tempList2.size();i++) {
        	    playInfos.add(index+i, tempList2.get(i));
              }
            } 
            // Remote plays are saved before uploading, so the rename checks see the unsynced names
            // before any of them is marked synced.
            saveRemotePlays();
            
            Log.i("call", "true");
            // role is a Boolean column; a null value skips the upload, as do a false value or an
            // empty unsynced list.
            if (user.get("role") != null && (Boolean) user.get("role") && unsyncedNames.size() != 0)
            	uploadLocalPlays();

            // Only reached when every step above finished without throwing.
            message = plays.myHandler.obtainMessage();
            message.arg1 = 4;
            plays.myHandler.sendMessage(message);
        } catch (ParseException e) {
        	// The catch blocks do not rethrow, so control always reaches the reset below and the
        	// method returns null.
        	SportConfig.isSyncing=false;
            e.printStackTrace();
        } catch (JSONException e) {
        	SportConfig.isSyncing=false;
        	Log.e("jsonexception", "true");
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("Throwable", "true");
        }
        SportConfig.isSyncing=false;
        return null;
    }

    /**
     * Looks up the team whose objectId is stored under "team" in the "Config" preferences. It then
     * rebuilds each unsynced play from the local PlayInfo and AnimationStepInfo rows into a
     * PlayData and hands it to PlayUploader.
     */
    private void uploadLocalPlays() throws ParseException {
        Log.e("toParse", "true");
        PlayDatabase db = MainActivity.getDatabaseHelper();
        SharedPreferences sp=plays.getSharedPreferences("Config", Activity.MODE_PRIVATE);
        
        ParseQuery query = ParseQuery.getQuery("Team");
		query.whereEqualTo("objectId", sp.getString("team", null));
        List<com.parse.ParseObject> tempList = query.find();  
        if(tempList!=null){

            if (unsyncedNames.size() != 0) {
                message = plays.myHandler.obtainMessage();
                message.arg1 = 3;
                plays.myHandler.sendMessage(message);
            }
            
        	// The team is taken as the first result of a second run of the same query.
        	com.parse.ParseObject sportTeam = (com.parse.ParseObject) query.find().get(0);
            query.cancel();
            
            // The progress bar restarts from zero and counts uploads.
            progressMax = unsyncedNames.size();
            long progress = 0;
            for (int i = 0; i < progressMax; i++) {
                progress++;
                publishProgress(new Long[] { progress });

                PlayData dataToUpload = new PlayData();
                
                HashMap<String, Object> settings = new HashMap<String, Object>();
                ArrayList<byte[]> coneInfos = new ArrayList<byte[]>();
                ArrayList<byte[]> refereeInfos = new ArrayList<byte[]>();
                ArrayList<byte[]> multiballInfos = new ArrayList<byte[]>();
                
                ArrayList<byte[]> lineInfos = new ArrayList<byte[]>();
                ArrayList<byte[]> playerInfos = new ArrayList<byte[]>();
                
                SQLiteDatabase sldb = db.getReadableDatabase();
                // The while loop below copies every matching row into the same map, so if several
                // rows match, the last one's values win.
                Cursor c = sldb.rawQuery("select * from PlayInfo where name = ? and sportName = ?", new String[]{unsyncedNames.get(i), SportConfig.selectedSport+""});

                if (c != null) {
                    while (c.moveToNext()) {
                    	settings.put("courtType", c.getString(c.getColumnIndex("courtType")));
                       	// isHalf is stored as an integer and becomes true for any non-zero value,
                       	// while privacy becomes true only when it equals 1.
                       	settings.put("isHalf",c.getInt(c.getColumnIndex("isHalf")) != 0);
                       	settings.put("matchScale", c.getString(c.getColumnIndex("matchScale")));
                       	settings.put("name", c.getString(c.getColumnIndex("name")));
                       	settings.put("privacy", c.getInt(c.getColumnIndex("privacy")) == 1);
                       	settings.put("resolution", c.getString(c.getColumnIndex("resolution")));
                       	// The team comes from the preference lookup above, and the user is the one
                       	// read at the start of fetchPlays.
                       	settings.put("team", sportTeam);
                       	settings.put("user", user);
                       	settings.put("runPlatform", c.getInt(c.getColumnIndex("runPlatform")));
                       	settings.put("stepCount", c.getInt(c.getColumnIndex("stepCount")));
                    }
                    c.close();
                }

                // Ordering by stepIndexInPlay keeps the five lists parallel: position i in each
                // list holds step i of the play.
                c = sldb.rawQuery("select *from AnimationStepInfo where name = ? and sportName = ? order by stepIndexInPlay", new String[]{unsyncedNames.get(i), SportConfig.selectedSport + ""});
                if (c != null) {
                    while (c.moveToNext()) {
                    	coneInfos.add(c.getBlob(c.getColumnIndex("coneInfo")));
                    	refereeInfos.add(c.getBlob(c.getColumnIndex("refereeInfo")));
                    	multiballInfos.add(c.getBlob(c.getColumnIndex("multiballInfo")));

                    	lineInfos.add(c.getBlob(c.getColumnIndex("lineInfo")));
                    	playerInfos.add(c.getBlob(c.getColumnIndex("playerInfo")));
                    }
                    c.close();
                }
                dataToUpload.setSettings(settings);
                dataToUpload.setConeInfos(coneInfos);
                dataToUpload.setRefereeInfos(refereeInfos);
                dataToUpload.setMultiballInfos(multiballInfos);

                dataToUpload.setLineInfos(lineInfos);
                dataToUpload.setPlayerInfos(playerInfos);

                Log.i("playerinfo", playerInfos.size()+"");
                PlayUploader.uploadPlay(unsyncedNames.get(i), dataToUpload, com.parse.ParseUser.getCurrentUser(), sportTeam);
                // Marked synced right after each upload, so a failure partway leaves the remaining
                // names unsynced for a later run.
                PlayDatabase.markSynced(unsyncedNames.get(i));
            }
            query.cancel();
        } else {
            query.cancel();
        }
    }

    @SuppressWarnings("unused")
	private void saveRemotePlays() throws ParseException, JSONException {
        // A null list returns without sending any stage message.
        if (playInfos == null)
            return;
        int count = playInfos.size();
        if (count == 0) {
            message = plays.myHandler.obtainMessage();
            message.arg1 = 1;
            plays.myHandler.sendMessage(message);
            return;
        }
        message = plays.myHandler.obtainMessage();
        message.arg1 = 2;
        plays.myHandler.sendMessage(message);
        
        // resourceX, resourceY and offset persist across plays. A resolution that matches no branch
        // below reuses the previous play's values, while scaleX and scaleY drop to 0 and every
        // point collapses to 0.
        int resourceX = 916;
        // 916 by 660 and 687 by 495 are the two source layouts this code converts from, and the
        // phone conversion mirrors points against these sizes.
        int resourceY = 660;
        // Read once, so every conversion in this run uses the same orientation rules.
        boolean isTablet = MainActivity.isTablet;
        float scaleX = 0, scaleY = 0;
        int offset = 0;
        // Rank of the source layout: 0 for 320:480 or an unknown resolution, 1 for 1024:768, 2 for
        // 687:495. The converters use it to pick their formula.
        int remoteOrder = 0;

        long progress = 0;
        // Skipped plays still advance the bar, so it reaches 100% after the last remote play.
        progressMax = count;
        
        String playName;
        int runPlatform;
        
        
        for (int playIndex = 0; playIndex < count; playIndex++) {
            progress++;
            publishProgress(new Long[] { progress });

        	com.parse.ParseObject eachPlay = playInfos.get(playIndex);
            playName = eachPlay.getString("name");
            
            // Rename rules, traced with localNames A and B and unsyncedNames B. A remote A matches
            // a synced local A and is skipped. A remote B clashes with an unsynced local play and
            // is saved as B1. A remote C matches nothing and keeps its name. The check goes on
            // after a rename, so if B1 is also a later unsynced local name, the result becomes
            // B11.
            if(localNames.size()!=0){	
                boolean isExisting = false;
            	String newName = playName;

            	for(int i=0;i<localNames.size();i++){
                	if(newName.equals(localNames.get(i))){
                		isExisting = true;
                		if(unsyncedNames.contains(newName))
                			newName = newName + "1";
                	}
                }
                if(isExisting!=true)
                	newName = null;
            	
                if(playName.equals(newName))
                	continue;
                if(newName!=null)
                	playName = newName;
            }

            
            // resScale is read only in the 687:495 branch, where its second part scales x and its
            // first part scales y.
            String[] resScale = eachPlay.getString("resolution").split(":");

            runPlatform = eachPlay.getInt("runPlatform");
            boolean courtIsHalf = eachPlay.getBoolean("courtIsHalf");
            
            // originX is the axis used to rotate free-line points. It is fieldMarginX on a half
            // court and fieldMarginY minus fieldWidth on a full court.
            int originX=0;
            if(courtIsHalf){
            	originX = SportConfig.fieldMarginX;
            }else{
            	originX = SportConfig.fieldMarginY-SportConfig.fieldWidth;
            }
            
            // The three resolution checks run in turn. For 320:480, the 1024:768 check's else sets
            // the rank to 0 but leaves the scales set here. For 1024:768 or 687:495, the else here
            // first zeroes the scales and then their own branch sets them again.
            if (eachPlay.getString("resolution").equals("320:480")) {
                scaleX = (isTablet ? (SportConfig.fieldMarginY-SportConfig.fieldWidth) : SportConfig.fieldMarginX) / 320f;
                scaleY = (isTablet ? SportConfig.fieldMarginX : (SportConfig.fieldMarginY-SportConfig.fieldWidth)) / 440f;
                // On a tablet the 320:480 offset is rescaled by scaleFactor/1.5, so with
                // scaleFactor 1.5 it is used as stored. On a phone it is 0.
                offset = isTablet ? (int) (plays.offset320x480*SportConfig.scaleFactor/1.5f) : 0;
            } else {
                scaleX = 0;
                scaleY = 0;
            }
            if (eachPlay.getString("resolution").equals("1024:768")) {
                resourceX = 916;
                resourceY = 660;
                // This assignment is replaced below, so the rank for a 1024:768 play is always 1.
                remoteOrder = plays.order1024x768;
                offset = plays.offset1024x768;
                
                // A tablet divides by 916 and a phone by 660, since the axes swap between the two
                // orientations. For example, a fieldMarginX of 990 on a phone gives scaleX =
                // 990/660 = 1.5.
                scaleX = SportConfig.fieldMarginX / ((float) (isTablet ? 916 : 660));
                scaleY = (SportConfig.fieldMarginY-SportConfig.fieldWidth) / ((float) (isTablet ? 660 : 916));
                
                remoteOrder = 1;
            } else {
                remoteOrder = 0;
            }
            if (eachPlay.getString("resolution").equals("687:495")) {
                resourceY = 495;
                resourceX = 687;
                // This assignment is replaced below, so the rank for a 687:495 play is always 2.
                remoteOrder = plays.order687x495;
                offset = plays.offset687x495;
                scaleX = SportConfig.fieldMarginX / Float.parseFloat(resScale[1]);
                scaleY = (SportConfig.fieldMarginY-SportConfig.fieldWidth) / Float.parseFloat(resScale[0]);
                remoteOrder = 2;
            }

            ParseQuery query = ParseQuery.getQuery("AnimationStepInfo");
            query.whereEqualTo("play", eachPlay);
            // Ascending step order makes list position follow step order, which the local step
            // tables rely on.
            query.orderByAscending("stepIndexInPlay");

            List<com.parse.ParseObject> animationSteps = query.find();
            query.cancel();
            
            // When the step query returns null, nothing is inserted for this play.
            if (animationSteps != null) {

            	// Parallel per-step lists. An empty cone, referee or multiball array is stored as
            	// null rather than as an empty ExtraInfo.
            	ArrayList<byte[]> coneInfos = new ArrayList<byte[]>();
            	ArrayList<byte[]> refereeInfos = new ArrayList<byte[]>();
            	ArrayList<byte[]> multiballInfos = new ArrayList<byte[]>();
            	ArrayList<byte[]> playerInfos = new ArrayList<byte[]>();
            	ArrayList<byte[]> lineInfos = new ArrayList<byte[]>();
            	
                int stepCount = animationSteps.size();
                for (int stepIndex = 0; stepIndex < stepCount; stepIndex++) {
                	com.parse.ParseObject animationStep = animationSteps.get(stepIndex);
                
                	JSONArray newConeInfo = animationStep.getJSONArray("coneInfo");
                	byte[] conesInfo;
                	if(newConeInfo.length()!=0){
                		conesInfo = toExtraInfoBytes(newConeInfo, scaleX, scaleY, remoteOrder, courtIsHalf, offset);
                	}else{
                		conesInfo=null;
                	}
                	coneInfos.add(conesInfo);
                	
                	JSONArray newRefereeInfo = animationStep.getJSONArray("refereeInfo");
                	byte[] refereesInfo;
                	if(newRefereeInfo.length()!=0){
                		refereesInfo = toExtraInfoBytes(newRefereeInfo, scaleX, scaleY, remoteOrder, courtIsHalf, offset);
                	}else{
                		refereesInfo = null;
                	}
                	refereeInfos.add(refereesInfo);
                	
                	JSONArray newMultiballInfo = animationStep.getJSONArray("multiballInfo");
                	byte[] multiballsInfo;
                	if(newMultiballInfo.length()!=0){
                		multiballsInfo = toExtraInfoBytes(newMultiballInfo, scaleX, scaleY, remoteOrder, courtIsHalf, offset);
                	}else{
                		multiballsInfo = null;
                	}
                	multiballInfos.add(multiballsInfo);

                    // Players are ordered by tag. toPlayerInfo and buildTrailLines both work by
                    // list position, so this order fixes which slot and which trailing lines each
                    // player gets.
                    query = ParseQuery.getQuery("PlayerInfo");
                    query.whereEqualTo("animationStep", animationStep);
                    query.orderByAscending("tag");
                    List<com.parse.ParseObject> playerObjects = query.find();
                    query.cancel();
                    // playerInfos and lineInfos get an entry for the step only when this query
                    // returns a list.
                    if (playerObjects != null) {
                        PlayerInfo playerInfo = toPlayerInfo(playerObjects, resourceX, resourceY, scaleX, scaleY, remoteOrder, courtIsHalf, offset);
                        List<LineInfo> trailLines = new ArrayList<LineInfo>();
                        ArrayList<LineInfo> newLines = new ArrayList<LineInfo>();
                        LineInfo lineInfo;
                        
                        // Lines attached to one of this step's players become that player's
                        // trailing lines.
                        query = ParseQuery.getQuery("LineInfo");
                        query.whereEqualTo("animationStep", animationStep);
                        query.whereContainedIn("player", playerObjects);
                        List<com.parse.ParseObject> remoteLines = query.find();
                        query.cancel();
                        // With no attached lines, one null per player keeps the trailing-line list
                        // the same length as the player list.
                        if (remoteLines.size() == 0) {
                            int num = playerObjects.size();
                            for(int index = 0; index<num; index ++){
                            	newLines.add(null);
                            }
                            playerInfo.setTrailingLines(newLines);
                            playerInfos.add(ObjectSerializer.serialize(playerInfo));
                        } else {
                        	// If buildTrailLines throws JSONException, trailLines stays empty and
                        	// the player info is saved with no trailing lines.
                        	try {
                        		trailLines = buildTrailLines(playerInfo, playerObjects, remoteLines, resourceX, resourceY, scaleX, scaleY, courtIsHalf, remoteOrder);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            newLines.addAll(trailLines);
                            playerInfo.setTrailingLines(newLines);
                            playerInfos.add(ObjectSerializer.serialize(playerInfo));
                        }
                        // Lines whose player is not in this step's list are free lines, stored
                        // together as one LineInfo per step with parallel color, style and point
                        // arrays.
                        query = ParseQuery.getQuery("LineInfo");
                        query.whereEqualTo("animationStep", animationStep);
                        query.whereNotContainedIn("player", playerObjects);
                        
                        remoteLines = query.find();
                        
                        query.cancel();
                        if (remoteLines != null) {
                            lineInfo = new LineInfo();
                            // This local array shadows the palette field, so the lookup below goes
                            // through this.colors.
                            int[] colors = new int[remoteLines.size()];

                            int[] style = new int[remoteLines.size()];
                            ArrayList<ArrayList<Integer>> pointsX = new ArrayList<ArrayList<Integer>>();
                            ArrayList<ArrayList<Integer>> pointsY = new ArrayList<ArrayList<Integer>>();

                            for (int index_ = 0; index_ < remoteLines.size(); index_++) {
                                ArrayList<Integer> xCoor = new ArrayList<Integer>();
                                ArrayList<Integer> yCoor = new ArrayList<Integer>();

                                com.parse.ParseObject line = remoteLines.get(index_);

                                JSONArray pts = line.getJSONArray("pointArray");
                                
                                Integer c = line.getInt("color");
                                colors[index_] = this.colors[c];
                                c = line.getInt("style");
                                // Styles 5 to 8 fold to 0 and style 9 becomes 5. Trailing lines
                                // apply the same rules.
                                if(c==5||c==6||c==7||c==8){
            						c=0;
            					}
            					if(c==9){
            						c=5;
            					}
                                style[index_] = c;
                                Log.e("style", c.toString());
                                for (int i = 0; i < pts.length(); i++) {

                                    String[] xy = pts.getString(i).split(":");
                                    // Worked case for a phone, rank 2, half court and the point
                                    // "100:200": x = 200*scaleX and y = (687-100)*scaleY =
                                    // 587*scaleY. Unlike cones and players, no offset is
                                    // subtracted from free-line points.
                                    if( isTablet||remoteOrder==0 ){
                                    	int x = (int)(Integer.parseInt(xy[0]) * scaleX);
                                    	int y = (int)(Integer.parseInt(xy[1]) * scaleY);
                                    	if(isTablet&&remoteOrder==0){
                                    		// On a tablet with rank 0, points are rotated a
                                    		// quarter turn around originX after scaling.
                                    		xCoor.add(courtIsHalf ? originX - y : y);
                                    		yCoor.add(courtIsHalf ? x : originX - x);
                                    	}else{
                                    		xCoor.add(x);
                                    		yCoor.add(y);
                                    	}
                                    }else{
                                    	if(courtIsHalf){
                                        	xCoor.add((int)(Integer.parseInt(xy[1]) * scaleX));
                                            yCoor.add((int)((resourceX - Integer.parseInt(xy[0])) * scaleY));
                                    	}else{
                                        	xCoor.add((int)((resourceY - Integer.parseInt(xy[1])) * scaleX));
                                            yCoor.add((int)(Integer.parseInt(xy[0]) * scaleY));
                                    	}
                                    }
                                }
                                pointsX.add(xCoor);
                                pointsY.add(yCoor);
                            }

                            lineInfo.setColor(colors);
                            lineInfo.setStyle(style);
                            
                            lineInfo.setX(pointsX);
                            lineInfo.setY(pointsY);
                            lineInfos.add(ObjectSerializer.serialize(lineInfo));
                        } else {
                            lineInfos.add(null);
                        }
                    }
                }
                // The play is stored under playName, which may have been renamed, together with
                // the remote PlayInfo object.
                PlayDatabase playDatabase = MainActivity.getDatabaseHelper();
                
                playDatabase.insertPlay(coneInfos, refereeInfos, multiballInfos, lineInfos, playerInfos, playName, runPlatform, eachPlay);
            }
        }
    }

    /**
     * Turns an array of "x:y" strings into an ExtraInfo of converted x and y arrays and serializes
     * it. The source size follows the rank: 916 by 660 for rank 1, 687 by 495 otherwise. Rank 0
     * never uses it, because that rank always takes the scaling branch.
     */
    private byte[] toExtraInfoBytes(JSONArray array, float scaleX, float scaleY, int originalRank, boolean isHalf, int offset) {
    	int resolutionX=0;
    	int resolutionY=0;
    	
    	int xKey = 0;
    	// xKey is the same rotation axis as originX in saveRemotePlays.
    	if(isHalf){
    		xKey = SportConfig.fieldMarginX;
    	}else{
    		xKey = SportConfig.fieldMarginY-SportConfig.fieldWidth;
    	}
    	
    	if(originalRank==1){
    		resolutionX = 916;
    		resolutionY = 660;
    	}else{
    		resolutionX = 687;
    		resolutionY = 495;
    	}
    	
    	ExtraInfo info = new ExtraInfo();
    	int x[]=new int[array.length()];
    	int y[]=new int[array.length()];
    	
    	for (int i = 0; i < array.length(); i++) {
    		// A point that fails to parse as JSON is skipped and stays at 0,0, the array default.
    		try {
    			String[] xy = array.getString(i).split(":");
                if(MainActivity.isTablet||originalRank==0){
                	x[i] = (int)(Integer.parseInt(xy[0]) * scaleX);
                	y[i] = (int)(Integer.parseInt(xy[1]) * scaleY);
                	if(MainActivity.isTablet&&originalRank==0){
                		// The pre-rotation x is saved because x[i] is overwritten before y[i]
                		// needs it.
                		int xx = x[i];
                		x[i] = (isHalf?(xKey - y[i] - offset):y[i]);
                		y[i] = (isHalf?xx:(xKey - xx - offset));  
                	}
                }else{
                	if(isHalf){
                    	x[i] = (int)(Integer.parseInt(xy[1]) * scaleX);
                        y[i] = (int)((resolutionX - Integer.parseInt(xy[0]) - offset) * scaleY);
                	}else{
                    	// Example for a phone, rank 1, full court, the point "300:100" and offset
                    	// 20: x = (660-100-20)*scaleX = 540*scaleX and y = 300*scaleY.
                    	x[i] = (int)((resolutionY - Integer.parseInt(xy[1]) - offset) * scaleX);
                        y[i] = (int)(Integer.parseInt(xy[0]) * scaleY);
                	}
                }
                // These setters run on every pass with the same arrays. Callers pass only
                // non-empty arrays, so they always run at least once.
                info.setX(x);
                info.setY(y);
                    
            } catch (JSONException e) {
                e.printStackTrace();
            }
    	}
    	return ObjectSerializer.serialize(info);
    }
    
    /**
     * For each player in list order, gathers the lines whose player id matches, builds one
     * LineInfo from them and reorders it with sortLineByX, or adds null when the player has no
     * lines. The result has exactly one entry per player. resolutionX and resolutionY are the
     * caller's current source size.
     */
    private List<LineInfo> buildTrailLines(PlayerInfo playerInfo, List<com.parse.ParseObject> playerObjects, List<com.parse.ParseObject> remoteLines,
                                          int resolutionX, int resolutionY, float scaleX, float scaleY, boolean isHalf, int originRank) throws JSONException {
        List<LineInfo> trailLines = new ArrayList<LineInfo>();
        ArrayList<Integer> sortedLinesToPlayersIndex = new ArrayList<Integer>();
        
        com.parse.ParseObject player;
        
        int remoteLinesNumber = remoteLines.size();
        
        int xKey = 0;
    	if(isHalf){
    		xKey = SportConfig.fieldMarginX;
    	}else{
    		xKey = SportConfig.fieldMarginY-SportConfig.fieldWidth;
    	}

        for (int playerIndexInList = 0; playerIndexInList < playerObjects.size(); playerIndexInList++) {
        	player = playerObjects.get(playerIndexInList);
            for (int remoteLineIndex = 0; remoteLineIndex < remoteLinesNumber; remoteLineIndex++) {
            	
            	com.parse.ParseObject line = remoteLines.get(remoteLineIndex);
                com.parse.ParseObject linePlayer = (com.parse.ParseObject) line.get("player");
                String linePlayerId = linePlayer.getObjectId();
                String playerId = player.getObjectId();
                // Matches a line to the player by comparing the object ids of the line's "player"
                // and the listed player.
                if (playerId.equals(linePlayerId)) {
                    sortedLinesToPlayersIndex.add(remoteLineIndex);
                }
            }
            // Number of lines collected for the current player. The index list is cleared at the
            // end of each player's pass.
            int relatedLineCount = sortedLinesToPlayersIndex.size();
            if (relatedLineCount != 0) {

                LineInfo sortedLineInfo = new LineInfo();
                int[] colors = new int[relatedLineCount];
                int[] style = new int[relatedLineCount];
                ArrayList<ArrayList<Integer>> pointsX = new ArrayList<ArrayList<Integer>>();
                ArrayList<ArrayList<Integer>> pointsY = new ArrayList<ArrayList<Integer>>();

                for (int i = 0; i < sortedLinesToPlayersIndex.size(); i++) {

                    // The player variable is reused to hold the line object here.
                    player = remoteLines.get(sortedLinesToPlayersIndex.get(i));

                    ArrayList<Integer> xCoor = new ArrayList<Integer>();
                    ArrayList<Integer> yCoor = new ArrayList<Integer>();

                    JSONArray pts = player.getJSONArray("pointArray");

                    Integer c = player.getInt("color");
                    colors[i] = this.colors[c];
                    
                    c = player.getInt("style");
					// As for free lines, style 9 (a 5 on upload) becomes 5 again.
					if(c==5||c==6||c==7||c==8){
						c=0;
					}
					if(c==9){
						c=5;
					}
					style[i] = c;

                    for (int pointIndex = 0; pointIndex < pts.length(); pointIndex++) {

                        String[] xy = pts.getString(pointIndex).split(":");

                        // Uses the same three-way conversion as free lines, also without an
                        // offset.
                        if(MainActivity.isTablet||originRank==0){
                        	
                        	int x = (int)(Integer.parseInt(xy[0]) * scaleX);
                        	int y = (int)(Integer.parseInt(xy[1]) * scaleY);
                        	if(MainActivity.isTablet&&originRank==0){
                        		xCoor.add((isHalf?(xKey - y):y));
                        		yCoor.add((isHalf? x:(xKey - x)));  
                        	}else{
                        		xCoor.add(x);
                        		yCoor.add(y);
                        	}
                        }else{
                        	if(isHalf){
                            	xCoor.add((int)(Integer.parseInt(xy[1]) * scaleX));
                            	yCoor.add((int)((resolutionX - Integer.parseInt(xy[0])) * scaleY));
                        	}else{
                            	xCoor.add((int)((resolutionY - Integer.parseInt(xy[1])) * scaleX));
                            	yCoor.add((int)(Integer.parseInt(xy[0]) * scaleY));
                        	}
                        }
                        Log.i(i+":X:Y",Integer.parseInt(xy[0])+":"+Integer.parseInt(xy[1]));
                    }

                    pointsX.add(xCoor);
                    pointsY.add(yCoor);
                }

                sortedLineInfo.setColor(colors);
                sortedLineInfo.setStyle(style);
                sortedLineInfo.setX(pointsX);
                sortedLineInfo.setY(pointsY);

                // The starting x is the converted x stored at this player's list position in
                // playerInfo.
                sortedLineInfo = sortLineByX(sortedLineInfo, playerInfo.getX()[playerIndexInList]);
                trailLines.add(sortedLineInfo);
                Log.i("trailline--","+1");
                
            } else {
                trailLines.add(null);
            }
            sortedLinesToPlayersIndex.clear();
        }

        return trailLines;
    }

    /**
     * Returns the last x of a line; an empty point list throws IndexOutOfBoundsException.
     */
    private static float lastValue(ArrayList<Integer> xCoor) {
        return xCoor.get(xCoor.size() - 1);
    }

    // Chains the lines back from the player: the line ending nearest the current x goes last,
    // then the search continues from that line's start point.
    static private LineInfo sortLineByX(LineInfo orderN, int playerXCoor) {

        ArrayList<ArrayList<Integer>> xCoors = orderN.getX(), yCoors= orderN.getY();
       
        int [] colorArray=orderN.getColor();
        int [] styleArray=orderN.getStyle();
        int size = xCoors.size() - 1;
        float distance, bestDistance;
        // The target starts 15*scaleFactor to the right of the player's x.
        float targetX = 15f*SportConfig.scaleFactor + playerXCoor;
        bestDistance = Math.abs(lastValue(xCoors.get(size)) - targetX);
        Log.i("playerX", playerXCoor + ":" + bestDistance);
        int index = size, tempColor, tempStyle;
        ArrayList<Integer> tempCoor;
        while (size > 0){
            for (int i = 0; i < size; i++){
                distance = Math.abs(lastValue(xCoors.get(i)) - targetX);
                Log.i("f", distance + ":" + lastValue(xCoors.get(i)));
                // The comparison is strict, so on a tie the current best is kept, starting with
                // the line already in the last open position.
                index = distance < bestDistance ? i : index;
                bestDistance = distance < bestDistance ? distance : bestDistance;
            }
            if(index != size){
                tempCoor = xCoors.get(index);
                Log.d("index", index + ";" + lastValue(tempCoor));
                xCoors.set(index, xCoors.get(size));
                xCoors.set(size, tempCoor);
                tempCoor=yCoors.get(index);
                yCoors.set(index, yCoors.get(size));
                yCoors.set(size, tempCoor);
                
                tempColor = colorArray[index];
                colorArray[index]= colorArray[size];
                colorArray[size]= tempColor;
                
                tempStyle = styleArray[index];
                styleArray[index]= styleArray[size];
                styleArray[size]= tempStyle;
            }
            // The next search aims at the start x of the line just placed and resets the best
            // distance to the next open position.
            targetX = xCoors.get(size).get(0);
            bestDistance = Math.abs(lastValue(xCoors.get(size - 1)) - targetX);
            size--;
            index = size;
        }
		orderN.setColor(colorArray);
		orderN.setStyle(styleArray);
        orderN.setX(xCoors);
        orderN.setY(yCoors);
        return orderN;
    }

    /**
     * Builds a PlayerInfo of parallel arrays from the player objects, putting each one in a slot
     * and converting its location. Hidden players keep -500,-500 unscaled. The last slot is
     * written with an empty name and number, and its colors, team type and attachment keep their
     * zero defaults.
     */
    private PlayerInfo toPlayerInfo(List<com.parse.ParseObject> playerObjects, int resolutionX, int resolutionY, float scaleX, float scaleY, int originalRank, boolean isHalf, int offset) {

        int playerTotal=playerObjects.size();
        
        String player_name[] = new String[playerTotal],player_number[] = new String[playerTotal];
        int player_teamType[]= new int[playerTotal], player_nameColor[]= new int[playerTotal], player_numberColor[]= new int[playerTotal];
        int player_x[]= new int[playerTotal], player_y[]= new int[playerTotal], player_teamColor[]= new int[playerTotal];
        boolean player_isAttached[]= new boolean[playerTotal];
        boolean hidden=false;
        boolean isTablet = MainActivity.isTablet;
        
        com.parse.ParseObject playerObject;
        
        int xKey = 0;
    	if(isHalf){
    		xKey = SportConfig.fieldMarginX;
    	}else{
    		xKey = SportConfig.fieldMarginY-SportConfig.fieldWidth;
    	}
    	
        PlayerInfo info=new PlayerInfo();
        int index=0;

        for (int playerIndex = 0; playerIndex < playerTotal; playerIndex++) {
        	playerObject = playerObjects.get(playerIndex);

            String location=playerObject.getString("location");
            String[] pos = location.split(":");
            
            // maps the remote player order onto the local slots; the last slot stays blank
            if(SportConfig.selectedSport==6||SportConfig.selectedSport==18)
           		index=playerIndex;
            else{
	            if(playerIndex<12)
	           		index=playerIndex;
	           	if(playerIndex>=12&&playerIndex<24)
	           		index=playerTotal/2+playerIndex-12;
	           	if(playerIndex==24)
	           		index=playerTotal-1;
	            if(playerIndex>24&&playerIndex<=playerTotal/2+12)
	           		index=playerIndex-13;
	            if(playerIndex>playerTotal/2+12&&playerIndex<=playerTotal-1)
	           		index=playerIndex-1;
            }
            
            // A player mapped to the last slot loses its name, number and colors and becomes the
            // blank entry.
            if(index < playerTotal-1){
            	player_name[index] = playerObject.getString("name");
            	player_number[index] = playerObject.getString("number");
            	player_teamType[index] = playerObject.getBoolean("teamType") ? 1 : 0;
            	
            	player_nameColor[index] = colors[playerObject.getInt("nameColor")];
            	player_numberColor[index] = colors[playerObject.getInt("numberColor")];
            	player_teamColor[index] = colors[playerObject.getInt("teamColor")];
            	
            	player_isAttached[index] = playerObject.getBoolean("isAttached");
            	// The location -500:-500 marks a hidden player, whose position skips conversion.
            	if((Integer.parseInt(pos[0]) == -500)&&((Integer.parseInt(pos[1]) == -500))){
            		player_x[index] = -500;
            		player_y[index] = -500;
            		hidden = true;
            	}else{
            		hidden = false;
            	}
            }else{//add a blank player
            	player_name[index] = "";
            	player_number[index] = "";
            	// The blank slot is not hidden, so its location is still converted below.
            	hidden = false;
            }
            if(!hidden){
            	if(isTablet||originalRank==0){
            		player_x[index] = (int)(Integer.parseInt(pos[0]) * scaleX);
            		player_y[index] = (int)(Integer.parseInt(pos[1]) * scaleY);
                    if(isTablet&&originalRank==0){
                    	int x = player_x[index];
                    	player_x[index] = (isHalf?(xKey - player_y[index] - offset):player_y[index]);
                		player_y[index] = (isHalf? x:(xKey - x - offset));  
                    }
                    Log.i("fromParse"+index,player_x[index]+":"+player_y[index]);
            	}else{
            		if(isHalf){
            			player_x[index] = (int)(Integer.parseInt(pos[1]) * scaleX);
                    	// Here the offset is subtracted before scaling, as in toExtraInfoBytes.
                    	player_y[index] = (int)((resolutionX - Integer.parseInt(pos[0]) - offset) * scaleY);
            		}else{
            			player_x[index] = (int)((resolutionY - Integer.parseInt(pos[1]) - offset) * scaleX);
                    	player_y[index] = (int)(Integer.parseInt(pos[0]) * scaleY);
            		}
              
            	}
            }
            
            
        }
        info.setNameColor(player_nameColor);
        info.setNumberColor(player_numberColor);
        info.setPlayername(player_name);
        info.setPlayernumber(player_number);
        info.setTeamColor(player_teamColor);
        info.setTeamType(player_teamType);
        info.setX(player_x);
        info.setY(player_y);
        info.setIsAttached(player_isAttached);
        
        return info;
    }

    /**
     * Runs on the UI thread after the fetch. The result is always null, and the play list is
     * rebuilt from the local database and its refresh is marked complete.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        String[] playList = (String[]) result;
        plays.setupPlayList();
        plays.playList.onRefreshComplete();
        
        super.onPostExecute(playList);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        Long[] vals = (Long[]) values;
        
        Log.i("progress", vals[0]+"");
        
        plays.progressBar.setProgress((int) ((vals[0] / (float) progressMax) * 100));
    }
}
