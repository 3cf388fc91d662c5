/*
 * Uploads a saved play to the team stored in preferences, on a background thread, and reports the
 * result with toasts. onPreExecute shows an uploading message, doInBackground runs uploadTeam off
 * the main thread, and onPostExecute shows either the completion message or the error text that
 * uploadTeam returned.
 */
package com.selvitor.lanvovia.free;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.selvitor.lanvovia.storage.PlayData;
import com.selvitor.lanvovia.storage.PlayDatabase;
import com.selvitor.lanvovia.storage.PlayUploader;
import com.selvitor.lanvovia.teams.SportConfig;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.List;

final class TeamUploadTask extends AsyncTask
{
    private Toast toast;
    private String name;
    final SportPanel panel;
    private PlayData toSave;

    public TeamUploadTask(SportPanel panel, String name, PlayData toSave)
    {
        super();
        this.panel = panel;
        this.name = name;
        this.toSave = toSave;
    }

    // Uploads the play for the saved team; returns an error message, or null on success.
    private String[] uploadTeam()
    {
        SharedPreferences sharedpreferences = panel.context.getSharedPreferences("Config", 0);
        // If no team id is stored, or no Team row matches both that id and the selected sport, the
        // result is the choose_team message and nothing is uploaded.
        if(sharedpreferences.getString("team", null) != null) {
            String teamId = sharedpreferences.getString("team", null);
            com.parse.ParseQuery parsequery = com.parse.ParseQuery.getQuery("Team");
            parsequery.whereEqualTo("sportNumber", Integer.valueOf(SportConfig.selectedSport));
            parsequery.whereEqualTo("objectId", teamId);
			List teams = null;
			try {
				if(parsequery.find() == null || parsequery.find().size() == 0)
					return (new String[] {
							panel.resources.getString(R.string.choose_team)
					});
				teams = parsequery.find();
			} catch (ParseException e) {
				e.printStackTrace();
				// the failure is shown instead of the completion
				return new String[] { e.getMessage() };
			}
            // The Parse query cache is cleared before uploading, and the play is linked to the
            // current Parse user and the first matching team.
            ParseQuery.clearAllCachedResults();
            PlayUploader.uploadPlay(name, toSave, com.parse.ParseUser.getCurrentUser(), (com.parse.ParseObject)teams.get(0));
            // markSynced is called with the play name only after uploadPlay has returned without
            // throwing.
            PlayDatabase.getInstance(panel.context);
            PlayDatabase.markSynced(name);
        } else {
        		return (new String[] {
						panel.resources.getString(R.string.choose_team)
				});
        }
        return null;
   
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        // Toast duration 1 is LENGTH_LONG and gravity 17 is Gravity.CENTER, so every message here
        // stays long and centered.
        toast = Toast.makeText(panel.context, (new StringBuilder()).append(name).append(" ").append(panel.resources.getString(R.string.is_uploading)).toString(), 1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // A null result means success; otherwise the first element is the message to show.
        String error[] = (String[])result;
        super.onPostExecute(error);
        if(error == null)
        {
            toast = Toast.makeText(panel.context, (new StringBuilder()).append(name).append(" ").append(panel.resources.getString(R.string.upload_complete)).toString(), 1);
            toast.setGravity(17, 0, 0);
            toast.show();
        } else
        {
            toast = Toast.makeText(panel.context, error[0], 1);
            toast.setGravity(17, 0, 0);
            toast.show();
        }
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        return uploadTeam();
    }
}
