/*
 * Lists the saved plays of the current sport from the PlayInfo table, newest first, in a
 * pull-to-refresh list, and offers two team dialogs: a chooser that preselects the team stored in
 * preferences and a create-team form. onCreate finds the views and wires the search, touch, close
 * and refresh listeners. It starts a refresh when SportConfig.isSyncing is set, and only then
 * fills the list through setupPlayList. The helper listeners, handlers and view binder are built
 * in field initializers with this activity, so they exist before onCreate runs.
 */
package com.selvitor.lanvovia.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import com.selvitor.lanvovia.storage.PlayDatabase;
import com.selvitor.lanvovia.teams.SportConfig;
import com.selvitor.lanvovia.teams.TeamListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class SavedPlays extends Activity {
	int order1024x768 = 56;
	int offset1024x768 = 58;
	int order687x495 = 50;
	int offset687x495 = 53;
	int offset320x480 = 114;
 
	private ImageView backupButton;
	AlertDialog.Builder teamDialogBuilder;
	EditText teamNameEdit;
	
	List<HashMap<String, Object>> playItems;
	com.parse.ParseObject team;
	TeamListAdapter teamListAdapter;
	SimpleAdapter playAdapter;
	EditText searchEdit;
	View inflatedView;
	PullToRefreshList playList;
	Resources resources;
	AlertDialog teamDialog;
	ProgressBar progressBar;
	ProgressDialog progressDialog, loadingDialog;
	Handler dataHandler = new SavedPlaysTeamHandler(this);
	Html.ImageGetter imageGetter = new SavedPlaysImageGetter(this);

	/**
	 * Builds the adapter from loadSavedPlays, mapping the row keys playname and playsetting onto
	 * the two row views. It needs playList to be found first, so it runs at the end of onCreate;
	 * calling it again rereads the table.
	 */
	final void setupPlayList() {
		playAdapter = new SimpleAdapter(this,
				loadSavedPlays(), R.layout.savedplay_item, new String[] { "playname", "playsetting", }, new int[] {
						R.id.playname, R.id.playsetting });
		playAdapter.setViewBinder(viewBinder);
		playList.setListAdapter(playAdapter);
		playList.setOnItemClickListener(itemClickListener);
	}

	AdapterView.OnItemClickListener itemClickListener = new SavedPlayItemClickListener(this);

	// Checks whether a play with this name already exists for the current sport
	static boolean isPlayNameTaken(SavedPlays plays, String playName) {
		// Matches on both sportName, given as the sport number turned to text, and name. A null
		// cursor counts as zero rows, so the name is reported as free.
		Cursor cursor = PlayDatabase.getInstance(plays).getReadableDatabase()
				.rawQuery("select * from PlayInfo where sportName = ? and name = ?",
						new String[] { SportConfig.selectedSport + "", playName });
		int count;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		} else {
			count = 0;
		}
		return count != 0;
	}

	/**
	 * Reads every PlayInfo row of SportConfig.selectedSport ordered by id descending, so the
	 * highest id comes first. Each row becomes a map holding the play name and the same settings
	 * drawable id; an empty table or a null cursor gives an empty list.
	 */
	private static List<? extends Map<String, ?>> loadSavedPlays() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Map<String, Object> item;

		SQLiteDatabase db = MainActivity.getDatabaseHelper().getReadableDatabase();
		// Spins, logging on each pass, until the database reports no lock held by this or another
		// thread; the query below runs only after that.
		while(db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
			Log.i("database-locked", "true");
		}
		Cursor cursor = db.rawQuery("select * from PlayInfo where sportName = ? order by id desc",
				new String[] { SportConfig.selectedSport + "" });
		if (cursor != null) {
			while (cursor.moveToNext()) {
				item = new HashMap<String, Object>();
				item.put("playname", cursor.getString(cursor.getColumnIndex("name")));
				item.put("playsetting", R.drawable.tab_settings_generalbackground);
				items.add(item);
			}
			cursor.close();
		}
		return items;

	}

	Handler myHandler = new SoftDownloadHandler(this);
	
	SimpleAdapter.ViewBinder viewBinder = new PlayRowViewBinder(this);

	// Shows the team list, marking the team saved in the preferences
	static void showTeamListDialog(SavedPlays plays, List teams) {
		// Each team is a HashMap whose objectId is compared with the stored preference team. If
		// several match, the last index wins; with no match or no stored team, nothing is
		// preselected.
		plays.teamListAdapter = new TeamListAdapter(teams, plays);
		SharedPreferences preferences = plays.getSharedPreferences("Config", 0);
		if (preferences.getString("team", null) != null) {
			for (int i = 0; i < teams.size(); i++) {
				if (preferences.getString("team", null).equals(((HashMap) teams.get(i)).get("objectId"))) {
					plays.teamListAdapter.setSelectedPosition(i);
				}
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(plays, 2);
		builder.setTitle(plays.resources.getString(R.string.team_list));
		builder.setCancelable(false);
		builder.setAdapter(plays.teamListAdapter, new TeamPickClickListener(plays, teams));
		// Cancel sits on the positive slot with no listener, so pressing it only dismisses the
		// dialog; picking a row goes to TeamPickClickListener.
		builder.setPositiveButton(plays.resources.getString(R.string.cancel), null);
		builder.show();
	}
	
	/**
	 * Only configures teamDialogBuilder around a fresh EditText and does not show it, so the
	 * caller must show the builder. The OK listener receives items to work with when the team name
	 * is confirmed.
	 */
	final void showCreateTeamDialog(List<HashMap<String, Object>> items) {
		teamNameEdit = new EditText(this);
		teamDialogBuilder = new AlertDialog.Builder(this, 2);
		teamDialogBuilder
				.setTitle(resources.getString(R.string.create_team))
				.setView(teamNameEdit)
				.setCancelable(false)
				// Set text for the negative button
				.setNegativeButton(resources.getString(R.string.cancel), null)
				// Set text for the positive button
				.setPositiveButton(resources.getString(R.string.ok),
						new NewTeamClickListener(this, items));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(MainActivity.isTablet) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.savedplaysview);
		// Inflated without a parent, so this view is not on screen unless something adds it.
		inflatedView = LayoutInflater.from(this).inflate(R.layout.operate_play_view, null);

		resources = getResources();

		playList = (PullToRefreshList) findViewById(R.id.pullToRefreshList);
		backupButton = (ImageView) findViewById(R.id.backup);
		searchEdit = (EditText) findViewById(R.id.search_edittext);
		playList.setOnRefreshListener(new TeamSyncAction(this));

		searchEdit.addTextChangedListener(new PlaySearchTextWatcher(this));

		searchEdit.setOnTouchListener(new SearchFocusTouchListener(this));
		backupButton.setOnClickListener(new SavedPlaysCloseListener(this));

		if (SportConfig.isSyncing) {
			playList.prepareForRefresh();
			playList.refresh();
		}

		setupPlayList();
	}

}
