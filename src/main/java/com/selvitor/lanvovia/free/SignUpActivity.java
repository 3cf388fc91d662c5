/*
 * Shows the sign-up screen with email and password fields, a close button and a sign-up button,
 * each given its listener in onCreate. It can also prepare a create-team dialog whose OK and
 * Cancel go to CreateTeamOkListener and CreateTeamCancelListener. Every onCreate replaces the
 * static accountService with a new PlayUploader.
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

import com.selvitor.lanvovia.storage.PlayUploader;

public class SignUpActivity extends Activity {

	private Button signUpButton;
	ImageView closeButton;
	EditText emailEdit, passwordEdit, teamNameEdit;
	/**
	 * onCreate replaces these with the R.array.role strings, so the literal values only hold until
	 * then.
	 */
	String[] roles = new String[] { "I am a PLAYER", "I am a COACH" };

	Resources resources;
	AlertDialog.Builder createTeamDialog;
	ProgressDialog progressDialog;
	Handler handler = new SignUpHandler(this);
	String email, password;
	
	/**
	 * Static, so all instances share one uploader, and each onCreate replaces it.
	 */
	public static PlayUploader accountService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MainActivity.isTablet) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.signup);

		accountService = new PlayUploader();

		resources = this.getResources();
		roles = resources.getStringArray(R.array.role);
		closeButton = (ImageView) findViewById(R.id.close);
		emailEdit = (EditText) findViewById(R.id.email);
		passwordEdit = (EditText) findViewById(R.id.password);
		signUpButton = (Button) findViewById(R.id.signup);
		closeButton.setOnClickListener(new SignUpCloseListener(this));
		
		emailEdit.setOnTouchListener(new EmailTouchListener(this));
		passwordEdit.setOnTouchListener(new PasswordTouchListener(this));
		signUpButton.setOnClickListener(new SignUpClickListener(this));
	}

	/**
	 * Only configures createTeamDialog around a new teamNameEdit; nothing is shown until a caller
	 * shows the builder, and each call discards the previous EditText.
	 */
	protected final void showCreateTeamDialog() {
		teamNameEdit = new EditText(this);
		createTeamDialog = new AlertDialog.Builder(this, 2);
		createTeamDialog
				.setTitle(resources.getString(R.string.create_team))
				.setView(teamNameEdit)
				.setCancelable(false)
				// Set text for the negative button
				.setNegativeButton(resources.getString(R.string.cancel),
						new CreateTeamCancelListener(this))
				// Set text for the positive button
				.setPositiveButton(resources.getString(R.string.ok),
						new CreateTeamOkListener(this));

	}
}
