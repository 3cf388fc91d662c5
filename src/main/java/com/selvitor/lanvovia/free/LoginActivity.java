/*
 * Builds the log-in form and gives each control its own listener. Those listeners and LoginHandler
 * share this activity's package-private fields. LoginClickListener fills username and password and
 * starts the log-in, and LoginHandler sets teamList and teamAdapter from the reply.
 * setupCreateTeamDialog sets teamNameEdit, which LoginCreateTeamListener reads, so it has to run
 * before that dialog's OK can be pressed.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvitor.lanvovia.teams.TeamListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Log-in screen. A good log-in lists the user's teams (LoginHandler); every exit returns
 * result 1.
 */
public class LoginActivity extends Activity {

	private Button loginButton, signUpButton;
	ImageView closeButton;
	EditText usernameField, passwordField, teamNameEdit;

	Resources resources;
	ProgressDialog progressDialog;
	/**
	 * The handler is made while the activity is constructed, so it posts to that thread's looper,
	 * the main thread, and can touch the dialogs and views.
	 */
	Handler handler = new LoginHandler(this);
	// Set by LoginHandler; LoginCreateTeamListener checks new team names against it.
	ArrayList<HashMap<String, Object>> teamList;
	TeamListAdapter teamAdapter;
	AlertDialog.Builder teamDialogBuilder;
	AlertDialog.Builder createTeamDialog;
	String username, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MainActivity.isTablet) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.login);

		resources = this.getResources();
		closeButton = (ImageView) findViewById(R.id.close);
		usernameField = (EditText) findViewById(R.id.username);
		passwordField = (EditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.login);
		signUpButton = (Button) findViewById(R.id.signup);
		closeButton.setOnClickListener(new CancelClickListener(this));

		usernameField.setOnTouchListener(new ClearFirstErrorListener(this));
		passwordField.setOnTouchListener(new ClearSecondErrorListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		signUpButton.setOnClickListener(new SignUpOpenListener(this));
	}

	/**
	 * Only prepares createTeamDialog; TeamItemClickListener shows it.
	 */
	final void setupCreateTeamDialog() {
		teamNameEdit = new EditText(this);
		// The second argument is the dialog theme, and 2 is AlertDialog.THEME_HOLO_DARK, the same
		// theme LoginHandler uses.
		createTeamDialog = new AlertDialog.Builder(this, 2);
		// Cancel has no listener and only dismisses the dialog. Only OK runs
		// LoginCreateTeamListener, which finishes this activity.
		createTeamDialog
				.setTitle(resources.getString(R.string.create_team))
				.setView(teamNameEdit)
				.setCancelable(false)
				.setNegativeButton(resources.getString(R.string.cancel), null)
				.setPositiveButton(resources.getString(R.string.ok),
						new LoginCreateTeamListener(this));
	}
}
