/*
 * Handles messages for LoginActivity and dismisses its progress dialog for every message, whatever
 * its type. A message with what 1 shows the REASON string from its bundle as a toast. Any other
 * message carries the team list in obj. An empty list ends the activity with result 1. Otherwise
 * the list is shown in a non-cancelable dialog with the saved team preselected, and a
 * TeamItemClickListener that holds this handler receives the pick.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvitor.lanvovia.teams.TeamListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

final class LoginHandler extends Handler {
	
    final LoginActivity activity;

    LoginHandler(LoginActivity a) {
    	activity = a;
    }
	
	@Override
	public void handleMessage (Message msg) {
		activity.progressDialog.dismiss();
		switch(msg.what){
		case 1:
			Bundle b = msg.getData();
			Toast.makeText(activity, b.getString("REASON"), Toast.LENGTH_LONG).show();
			break;
		default:
			

            Intent i = new Intent();
            // Unchecked cast: rows are read later as maps that hold objectId and, in
            // TeamItemClickListener, name.
            activity.teamList = (ArrayList<HashMap<String, Object>>)msg.obj;
        	if(activity.teamList.size()==0)
        	{
        		activity.setResult(1, i);
        		activity.finish();

        	}
        	else
        	{
        		activity.teamAdapter = new TeamListAdapter(activity.teamList, activity);
                // The Config preference "team" is the objectId that TeamItemClickListener stored
                // on an earlier pick.
                SharedPreferences settings = activity.getSharedPreferences("Config", Context.MODE_PRIVATE);
                String team = settings.getString("team", null);
                if(team != null){
            		// There is no break, so when several rows share the saved objectId the last of
            		// them is selected.
            		for(int index=0;index<activity.teamList.size();index++){
            			if(team.equals(activity.teamList.get(index).get("objectId"))){
            				activity.teamAdapter.setSelectedPosition(index);
            			}
            		}
                }
        		activity.teamDialogBuilder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_DARK);
            	activity.teamDialogBuilder.setTitle(activity.resources.getString(R.string.team_list));            
            	// Because the dialog can't be cancelled, it closes only when the user picks an
            	// item.
            	activity.teamDialogBuilder.setCancelable(false);  
            	
            	activity.teamDialogBuilder.setAdapter(activity.teamAdapter, new TeamItemClickListener(this));
                activity.teamDialogBuilder.show();
        	}
        	break;
		}
    }

}
