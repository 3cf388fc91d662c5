/*
 * Pull-to-refresh action of the saved plays list. perform checks, in order, for a network
 * connection, a signed-in Parse user, and no running upload or sync, then checks the connection
 * again. If a team id is saved under "team", it queries Parse for that team in the current sport
 * and passes the result to TeamQueryCallback. If none is saved, it loads the team list on a
 * TeamSyncThread behind a loading dialog.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.Toast;

import com.selvitor.lanvovia.storage.PlayUploader;
import com.selvitor.lanvovia.teams.NetworkChecker;
import com.selvitor.lanvovia.teams.SportConfig;
import com.parse.ParseQuery;
import com.parse.ParseUser;

final class TeamSyncAction implements ActionCallback {
	final SavedPlays savedPlays;

	TeamSyncAction(SavedPlays savedPlays) {
		this.savedPlays = savedPlays;
	}
	
	/**
	 * Each branch that stops here either calls onRefreshComplete itself or leaves it to its
	 * dialog's listeners; a new branch must do one or the other, or the list's refresh never
	 * completes.
	 */
	public final void perform() {
		NetworkChecker
				networkChecker = new NetworkChecker(this.savedPlays);
		if (!networkChecker.isConnected()) {
			this.savedPlays.playList.onRefreshComplete();
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.savedPlays, AlertDialog.THEME_HOLO_DARK);
			builder.setCancelable(false);
			builder.setMessage(
					this.savedPlays.resources
							.getString(R.string.network_available))
					.setPositiveButton(
							this.savedPlays.resources
									.getString(R.string.ok), null).show();
		} else if (ParseUser.getCurrentUser() == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.savedPlays, AlertDialog.THEME_HOLO_DARK);
			// This branch does not complete the refresh; LoginDialogClickListener and
			// CancelDialogClickListener do it when a button is pressed.
			builder.setTitle("Tips").setCancelable(false)
					.setMessage(
							this.savedPlays.resources
									.getString(R.string.login_account))
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton(
							this.savedPlays.resources
									.getString(R.string.login),
							new LoginDialogClickListener(this))
					.setNegativeButton(
							this.savedPlays.resources
									.getString(R.string.cancel),
							new CancelDialogClickListener(this)).show();
		} else if (PlayUploader.isUploading
				|| SportConfig.isSyncing) {
			this.savedPlays.playList.onRefreshComplete();
			Toast t = Toast
					.makeText(
							this.savedPlays,
							this.savedPlays.resources
									.getString(R.string.action_prohibited),
							1);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		} else {
			networkChecker = new NetworkChecker(
					this.savedPlays);

			if (!networkChecker.isConnected()) {
				this.savedPlays.playList.onRefreshComplete();
				AlertDialog.Builder builder = new AlertDialog.Builder(
						this.savedPlays, AlertDialog.THEME_HOLO_DARK);
				builder.setCancelable(false)
						.setTitle(
								this.savedPlays.resources
										.getString(R.string.tips))
						.setMessage(
								this.savedPlays.resources
										.getString(R.string.network_available))
						.setPositiveButton(
								this.savedPlays.resources
										.getString(R.string.ok),
								null).show();
			} else {
				SharedPreferences prefs = this.savedPlays
						.getSharedPreferences("Config", 0);
				String teamId = prefs.getString("team", null);
				// With no saved team, the refresh ends at once and the team list loads in the
				// background behind a non-cancelable loading dialog.
				if (teamId == null) {
					this.savedPlays.playList.onRefreshComplete();
					this.savedPlays.loadingDialog = new ProgressDialog(
							this.savedPlays,
							ProgressDialog.THEME_HOLO_DARK);
					this.savedPlays.loadingDialog.setCancelable(false);
					this.savedPlays.loadingDialog
							.setMessage(this.savedPlays.resources
									.getString(R.string.loading));
					this.savedPlays.loadingDialog.show();
					new TeamSyncThread(this).start();
				} else {
					// Both conditions must match, so a saved team that belongs to another sport
					// finds nothing and the callback only ends the refresh.
					ParseQuery query = ParseQuery.getQuery("Team");
					query.whereEqualTo("sportNumber",
							Integer.valueOf(SportConfig.selectedSport));
					query.whereEqualTo("objectId", teamId);
					query.findInBackground(new TeamQueryCallback(this,
							query));
				}
			}
		}
	}
}
