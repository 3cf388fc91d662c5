/*
 * Lists four fixed tutorial titles in a ListView, with row clicks handled by
 * TutorialItemClickListener and the back button by CloseTutorialsListener. resetMainScreen is a
 * static helper that returns MainActivity's shared static views and the SportConfig counters to an
 * empty, unlocked court.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.selvitor.lanvovia.teams.SportConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TutorialsActivity extends Activity {
	private ListView tutorialList;
	private SimpleAdapter tutorialAdapter;
	private ImageView backupButton;
	
	private String[] tutorialItems = { "Create Play",
			"Change Sports", "Add Practice Cone", "Return to Default Positions"};
	
	AdapterView.OnItemClickListener itemClickListener = new TutorialItemClickListener(this);

	/**
	 * Works only on static state, so MainActivity's static views must already exist. markerStyle
	 * and playerCount are zeroed, the delete button is hidden, the hint is shown again, and the
	 * court and player layers are redrawn.
	 */
	protected static void resetMainScreen() {
		
		MainActivity.refreshViews();
		MainActivity.clearStates();
		SportConfig.isLocked = false;
		MainActivity.updateCourtBackground();
		MainActivity.deleteButton.setVisibility(View.INVISIBLE);
		SportConfig.markerStyle = 0;
		SportConfig.playerCount = 0;
		MainActivity.courtDrawView.invalidate();
		MainActivity.playerLayer.resetViews();
		MainActivity.hintView.setVisibility(View.VISIBLE);
		MainActivity.hintView.invalidate();
	}

	/**
	 * Makes one map per title under the key tutorialText, in array order, so list position 0 is
	 * Create Play, position 1 is Change Sports, and so on.
	 */
	private List<? extends Map<String, ?>> buildTutorialItems() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Map<String, Object> item;
		for (int i = 0; i < tutorialItems.length; i++) {
			item = new HashMap<String, Object>();
			item.put("tutorialText", tutorialItems[i]);
			items.add(item);
		}
		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The orientation is requested before super.onCreate and setContentView run.
		if(MainActivity.isTablet) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorialsview);
		backupButton = (ImageView) findViewById(R.id.backup);
		backupButton.setOnClickListener(new CloseTutorialsListener(this));
		
		tutorialList = (ListView) findViewById(R.id.tutoriallist);

		tutorialAdapter = new SimpleAdapter(getBaseContext(),
				buildTutorialItems(), R.layout.tutorial_item,
				new String[] { "tutorialText" }, new int[] { R.id.tutorialitem });
		tutorialList.setAdapter(tutorialAdapter);
		
		tutorialList.setOnItemClickListener(itemClickListener);
	}

}
