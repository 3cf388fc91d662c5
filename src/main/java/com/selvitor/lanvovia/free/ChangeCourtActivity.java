/*
 * Shows the court gallery through CourtImageAdapter and opens it on the court that matches
 * SportConfig.courtType. Each gallery selection writes its position into selectedCourt and
 * selectedTheme. The confirm and back buttons get listeners that are given this activity, so they
 * can read those package-private fields.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.selvitor.lanvovia.teams.SportConfig;

/**
 * Court theme picker: a gallery of the full court (0) and the sideline court (1).
 */
public class ChangeCourtActivity extends Activity implements AdapterView.OnItemSelectedListener {
	String[] courtNames;
	/**
	 * Stays 0, the full court, unless courtType is "Out of Bound" or "Sideline", which sets it to
	 * 1.
	 */
	int selectedCourt;
	int selectedTheme;
	Resources resources;
	private Gallery gallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MainActivity.isTablet) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.changecourt);
		resources = getResources();
		courtNames = resources.getStringArray(R.array.court_names);

		// The gallery opens on the court of the current theme
		if(SportConfig.courtType.equals("Out of Bound") || SportConfig.courtType.equals("Sideline")) {
			selectedCourt = 1;
		}
		// Both indices start out equal and are set together again in onItemSelected.
		selectedTheme = selectedCourt;

		gallery = (Gallery) findViewById(R.id.court_gallery);
		gallery.setAdapter(new CourtImageAdapter(this));
		// The starting court is selected before this activity is registered as the selection
		// listener.
		gallery.setSelection(selectedCourt);
		gallery.setOnItemSelectedListener(this);

		findViewById(R.id.court_confirm_btn).setOnClickListener(new ChangeCourtClickListener(this));
		findViewById(R.id.backup).setOnClickListener(new ChangeCourtCloseListener(this));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The gallery position becomes both the court and the theme index unchanged, so the
		// adapter's item order must match those indices.
		selectedCourt = position;
		selectedTheme = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
