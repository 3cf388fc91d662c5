/*
 * Loads the current user's teams for SportConfig.selectedSport from Parse and returns them to a
 * handler. Each find call blocks until the server answers. Results go out as a list of maps with
 * "name" and "objectId" keys in msg.obj. A user whose "role" is true also gets a "Create a team"
 * entry.
 */
package com.selvitor.lanvovia.teams;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selvitor.lanvovia.free.R;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TeamListLoader {

	List<HashMap<String, Object>> teamItems = new ArrayList<HashMap<String, Object>>();
	
	public TeamListLoader(Resources resources, Handler handler, ParseUser user) {
		Message msg = handler.obtainMessage();
		// TeamUser rows link a user to a team; each one is checked against the Team table.
		ParseQuery teamUserQuery = ParseQuery.getQuery("TeamUser");
		teamUserQuery.whereEqualTo("user", user);
		try {
			List<ParseObject> teamUsers = teamUserQuery.find();
			if (teamUsers != null) {
		        for(int i = 0; i != teamUsers.size(); i++) {
		        	ParseObject teamUser = teamUsers.get(i);
		        	Log.e("teamName" ,""+teamUser.get("team"));

		        	ParseObject team = (ParseObject) teamUser.get("team");
		        	HashMap<String, Object> map;

		        	ParseQuery teamQuery = ParseQuery.getQuery("Team");
					teamQuery.whereEqualTo("sportNumber", Integer.valueOf(SportConfig.selectedSport));
					// Both conditions must hold, so a link to a team of another sport returns no
					// rows and is skipped.
					teamQuery.whereEqualTo("objectId", team.getObjectId());
					List<ParseObject> matchingTeams = null;
					
					try {
						matchingTeams = teamQuery.find();
					} catch (ParseException e) {
						e.printStackTrace();
						// Rethrowing sends one failed team query to the outer catch, which drops
						// the whole list and reports the error.
						throw e;
					}
					
					teamQuery.cancel();
					
					if (matchingTeams != null && matchingTeams.size() != 0) {
						// A link with no invitor is labelled creator; otherwise the user's own
						// role flag picks coach (true) or player (false), the same for every team.
						String teamRole = teamUser.get("invitor") == null 
								? resources.getString(R.string.creator) 
								: user.getBoolean("role") ? resources.getString(R.string.coach) : resources.getString(R.string.player);
				    	  	map = new HashMap<String, Object>();
				    	  	// Gives names such as "Lions-" followed by the role label.
				    	  	map.put("name", matchingTeams.get(0).get("name") + "-" + teamRole);
				    	  	map.put("objectId", team.getObjectId());
				    	  	
				    	  	teamItems.add(map);
					}
		        }
		    }
	
		    boolean role = false;
		    // A missing role is saved as false; a failed save is only logged and the list is still
		    // sent.
		    if (user.get("role") == null) {
		    	user.put("role", false);
		    	try {
		    		user.save();
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
		    } else
		    	role = (Boolean) user.get("role");
			
		    if (role) {
		    	HashMap<String, Object> teamView = new HashMap<String, Object>();
		    	// This entry has no "objectId" key.
		    	teamView.put("name", "Create a team");
		    	teamItems.add(teamView);
		    }
		    
		    teamUserQuery.cancel();
		    msg.obj = teamItems;
		    // msg.what stays at its default of 0 on success.
		    handler.sendMessage(msg);
		} catch (ParseException e1) {
			e1.printStackTrace();
			// A failed load still answers: what 1 with the error under "REASON", and no teams.
			msg.what = 1;
			msg.obj = new ArrayList<HashMap<String, Object>>();
			msg.getData().putString("REASON", e1.getMessage());
			handler.sendMessage(msg);
		}
  	}
}
