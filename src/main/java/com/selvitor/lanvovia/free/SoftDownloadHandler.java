/*
 * Shows download and upload progress for SavedPlays by switching on msg.arg1 on the handler's
 * thread. Value 0 opens a connecting spinner and 1 reports that there is no new play. Values 2 and
 * 3 open a non-cancelable dialog with a progress bar, labeled pulling and uploading respectively.
 * Value 4 closes that dialog with a completed toast. The dialogs and progress bar are stored on
 * SavedPlays so that later messages can reach them.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

final class SoftDownloadHandler extends Handler {

	final SavedPlays plays;
	LayoutInflater inflater;
	View progressView;

	SoftDownloadHandler(SavedPlays plays) {
		this.plays = plays;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.arg1) {
		case 0:
			plays.progressDialog = new ProgressDialog(plays, ProgressDialog.THEME_HOLO_DARK);
			plays.progressDialog.setCancelable(false);
			plays.progressDialog.setMessage(plays.resources.getString(R.string.connecting));
			plays.progressDialog.show();
			break;
		case 1:
			// The null check lets this message arrive without a prior connecting message.
			if(plays.progressDialog != null) {
				plays.progressDialog.dismiss();
			}
			Toast noNewPlay = Toast.makeText(plays, plays.resources.getString(R.string.no_new_play), Toast.LENGTH_LONG);
			noNewPlay.setGravity(Gravity.CENTER, 0, 0);
			noNewPlay.show();
			break;
		case 2:
			if(plays.progressDialog != null) {
				plays.progressDialog.dismiss();
			}
			inflater = LayoutInflater.from(plays);
			progressView = inflater.inflate(R.layout.softdownload_progress, null);
			// inflater and progressView are fields that are overwritten each time a dialog is
			// built.
			progressView.setPadding(10, 10, 10, 10);
			plays.progressBar = (ProgressBar) progressView.findViewById(R.id.download_progress);
			plays.teamDialog = new AlertDialog.Builder(plays, AlertDialog.THEME_HOLO_DARK).create();
			plays.teamDialog.setCancelable(false);
			plays.teamDialog.setMessage(plays.resources.getString(R.string.pulling));
			plays.teamDialog.setView(progressView);
			plays.teamDialog.show();
			break;
		case 3:
			// Both earlier dialogs are closed before plays.teamDialog is replaced, so the old
			// dialog is not left showing.
			if(plays.progressDialog != null) {
				plays.progressDialog.dismiss();
			}
			if(plays.teamDialog != null) {
				plays.teamDialog.dismiss();
			}
			inflater = LayoutInflater.from(plays);
			progressView = inflater.inflate(R.layout.softdownload_progress, null);
			progressView.setPadding(10, 10, 10, 10);
			plays.progressBar = (ProgressBar) progressView.findViewById(R.id.download_progress);
			plays.teamDialog = new AlertDialog.Builder(plays, AlertDialog.THEME_HOLO_DARK).create();
			plays.teamDialog.setCancelable(false);
			plays.teamDialog.setMessage(plays.resources.getString(R.string.uploading));
			plays.teamDialog.setView(progressView);
			plays.teamDialog.show();
			break;
		case 4:
			if(plays.teamDialog != null) {
				plays.teamDialog.dismiss();
			}
			Toast completed = Toast.makeText(plays, plays.resources.getString(R.string.completed), Toast.LENGTH_LONG);
			completed.setGravity(Gravity.CENTER, 0, 0);
			completed.show();
			break;
		// Any other arg1 value changes no UI.
		default:
		}
		super.handleMessage(msg);
	}
}
