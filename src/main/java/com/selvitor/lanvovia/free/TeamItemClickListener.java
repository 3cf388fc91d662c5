/*
 * Handles a pick in the team dialog that LoginHandler builds. The row named "Create a team" opens
 * the activity's create-team dialog. Any other row is marked selected and its objectId is saved
 * under "team" in the Config preferences, where LoginHandler reads it to preselect that row next
 * time. The activity then finishes with result 1.
 */
package com.selvitor.lanvovia.free;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

final class TeamItemClickListener implements DialogInterface.OnClickListener {
	
    final LoginHandler handler;

    TeamItemClickListener(LoginHandler th) {
    	handler = th;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if(handler.activity.teamList.get(which).get("name").equals("Create a team")){

			handler.activity.setupCreateTeamDialog();
			handler.activity.createTeamDialog.show();
			
		}
		else{

			
			handler.activity.teamAdapter.setSelectedPosition(which);
			SharedPreferences settings = handler.activity.getSharedPreferences("Config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("team", (String)handler.activity.teamList.get(which).get("objectId"));
			// commit writes the choice synchronously, before the activity finishes.
			editor.commit();
			
			Log.i("choose a team item","true");
			
	        Intent k = new Intent();
        	handler.activity.setResult(1, k);
        	handler.activity.finish();

		}
		
		
	
    			
		
	}

}
