/*
 * Presents downloadable sport apps in a gallery with an 18-dot position indicator. The action
 * button reads Open or Download depending on whether the matching package is installed, and
 * downloads fetch an apk from the storage bucket through ShopDownloadTask. Setup in onCreate
 * happens only when the credential loader reports credentials; otherwise just the layout is shown
 * and no listener is registered. showDownloadDialog, setDownloading and installApk are static
 * helpers that act on the activity's downloading flag, downloadProgress, downloadDialog and
 * downloadDir.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.amazonaws.services.s3.model.GetObjectRequest;
import com.selvitor.lanvovia.teams.NetworkChecker;
import com.selvitor.lanvovia.teams.PackageHelper;
import com.selvitor.lanvovia.teams.SportConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends Activity implements AdapterView.OnItemSelectedListener{
	private Gallery gallery;
	int selectedSport;
	private Button purchaseButton;
	private ImageView backupButton;
	private ImageView dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9; 
	private ImageView dot10, dot11, dot12, dot13, dot14, dot15, dot16, dot17, dot18; 
	private PackageHelper purchaseChecker;
	Resources resources;
	Dialog downloadDialog;
	String downloadDir;
	ProgressBar downloadProgress;
	PackageInfo packageInfo;
	String apkFileName;
	protected ShopDownloadTask downloadTask;
	boolean hasPendingDownload = false;			
	List<String> sportNames = new ArrayList<String>();

	// Shows the progress dialog for downloading the given apk file
	static void showDownloadDialog(ShopActivity activity, String fileName) {
		// Drops the last four characters, the .apk suffix that startDownload appends, so abc.apk
		// is shown as abc; fileName needs at least four characters.
		String name = fileName.substring(0, fileName.length() - 4);
		// Resets the flag that setDownloading sets to true, so each new dialog starts in the
		// not-downloading state.
		activity.downloading = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2);
		builder.setMessage(activity.resources.getString(R.string.download) + " " + name);
		builder.setCancelable(false);
		View view = LayoutInflater.from(activity).inflate(R.layout.softdownload_progress, null);
		view.setPadding(10, 10, 10, 10);
		activity.downloadProgress = (ProgressBar) view.findViewById(R.id.download_progress);
		builder.setView(view);
		// Cancel is routed to DownloadCancelListener; because the dialog is not cancelable, back
		// and outside touches do not close it.
		builder.setNegativeButton(activity.resources.getString(R.string.cancel), new DownloadCancelListener(activity));
		// The dialog is kept in downloadDialog and the bar in downloadProgress, so code holding
		// the activity can update or close them.
		activity.downloadDialog = builder.create();
		activity.downloadDialog.show();
	}

	// Starts the package installer for a downloaded, non-empty apk file
	static void installApk(ShopActivity activity, String fileName) {
		// Looks the file up in downloadDir; a missing or zero-length file starts nothing and
		// reports nothing.
		File file = new File(activity.downloadDir, fileName);
		if (file.exists() && file.length() != 0L) {
			// A VIEW intent with the apk MIME type and a file URI hands the package to the system
			// installer.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
			activity.startActivity(intent);
		}
	}

	static void setDownloading(ShopActivity activity) {
		activity.downloading = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("ShopActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(MainActivity.isTablet) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		setContentView(R.layout.shopview);

		com.amazonaws.c.AmazonClientManager credentials = MainActivity.awsCredentials;
		// All view lookups and listener registrations live inside this check, so without
		// credentials the gallery and button callbacks are never wired.
		if (com.amazonaws.c.PropertyLoader.getInstance().hasCredentials()) {
			resources = getResources();
			backupButton = (ImageView) findViewById(R.id.backup);
			dot1 = (ImageView)findViewById(R.id.dot_1);
			dot2 = (ImageView)findViewById(R.id.dot_2);
			dot3 = (ImageView)findViewById(R.id.dot_3);
			dot4 = (ImageView)findViewById(R.id.dot_4);
			dot5 = (ImageView)findViewById(R.id.dot_5);
			dot6 = (ImageView)findViewById(R.id.dot_6);
			dot7 = (ImageView)findViewById(R.id.dot_7);
			dot8 = (ImageView)findViewById(R.id.dot_8);
			dot9 = (ImageView)findViewById(R.id.dot_9);
			dot10 = (ImageView)findViewById(R.id.dot_10);
			dot11 = (ImageView)findViewById(R.id.dot_11);
			dot12 = (ImageView)findViewById(R.id.dot_12);
			dot13 = (ImageView)findViewById(R.id.dot_13);
			dot14 = (ImageView)findViewById(R.id.dot_14);
			dot15 = (ImageView)findViewById(R.id.dot_15);
			dot16 = (ImageView)findViewById(R.id.dot_16);
			dot17 = (ImageView)findViewById(R.id.dot_17);
			dot18 = (ImageView)findViewById(R.id.dot_18);
			purchaseButton = (Button) findViewById(R.id.purchaseBtn);
			gallery = (Gallery) findViewById(R.id.gallery1);
			backupButton.setOnClickListener(new ShopCloseListener(this));
			purchaseButton.setOnClickListener(new ShopItemClickListener(this));

		
			purchaseChecker = new PackageHelper(this);

			Intent intent = getIntent();
			// sportname is a 1-based sport number, and 0, the default when the extra is absent,
			// means no preselection. Example: 3 selects gallery position 2 and checks the package
			// com.selvitor.lanvovia3.
			int sportToDownload = intent.getIntExtra("sportname", 0);
			
			ShopGalleryAdapter galleryAdapter = new ShopGalleryAdapter(this);
			gallery.setAdapter(galleryAdapter);
			gallery.setOnItemSelectedListener(this);
			

			if(sportToDownload != 0) {
				gallery.setSelection(sportToDownload-1);
				
				if (!purchaseChecker.isPackageInstalled("com.selvitor.lanvovia" + sportToDownload)) {
					// The label is indexed by the selectedSport field, which onItemSelected sets,
					// not by sportToDownload.
					purchaseButton.setText(resources.getString(R.string.download) + " " + SportConfig.sportNames[selectedSport]);
				} else {
					purchaseButton.setText(resources.getString(R.string.open) + " " + SportConfig.sportNames[selectedSport]);	
				}
			} else {
				purchaseButton.setText(resources.getString(R.string.open) + " " + SportConfig.sportNames[selectedSport]);
			}
		}
	}

	/**
	 * Builds the apk name from the sport key. It then either shows a not-connected alert and
	 * stops, or starts ShopDownloadTask with a GetObjectRequest for that name in
	 * SportConfig.bucketName. The button switches to Open only when the key belongs to the sport
	 * shown now.
	 */
	protected final void startDownload(String sportKey) {
		apkFileName = sportKey + ".apk";
		NetworkChecker networkAccess = new NetworkChecker(this);
		if (!networkAccess.isConnected()) {
			new AlertDialog.Builder(this, 2)
					.setCancelable(false)
					.setMessage(
							resources
									.getString(R.string.network_available))
					.setPositiveButton(resources.getString(R.string.ok), null)
					.show();
		} else {
			downloadTask = new ShopDownloadTask(this, apkFileName);
			downloadTask.execute(new GetObjectRequest[] { new GetObjectRequest(
					SportConfig.bucketName, apkFileName) });

			if (sportKey.equals(SportConfig.sportKeys[selectedSport])) {
				purchaseButton.setText(resources.getString(R.string.open) + " " + SportConfig.sportNames[selectedSport]);
			}
		}

	}

	/**
	 * Set by setDownloading and cleared by showDownloadDialog.
	 */
	boolean downloading = false;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Positions are reduced modulo 18, so any position maps onto the 18 dots and sport
		// entries; for example, position 19 gives sport 1.
		selectedSport = position%18;
		// Each case turns only the two neighbouring dots black and the selected one green,
		// wrapping between dot1 and dot18. Dots further away keep their previous image, so the
		// indicator matches the selection only when the selection moves one step at a time.
		switch (selectedSport) {
		case 0:
			dot18.setImageResource(R.drawable.blackdot);
			dot2.setImageResource(R.drawable.blackdot);
			dot1.setImageResource(R.drawable.greendot);
			System.out.println(selectedSport);
			break;
		case 1:
			dot3.setImageResource(R.drawable.blackdot);
			dot1.setImageResource(R.drawable.blackdot);
			dot2.setImageResource(R.drawable.greendot);
			System.out.println(selectedSport);
			break;
		case 2:
			dot4.setImageResource(R.drawable.blackdot);
			dot2.setImageResource(R.drawable.blackdot);
			dot3.setImageResource(R.drawable.greendot);
			System.out.println(selectedSport);
			break;
		case 3:
			dot5.setImageResource(R.drawable.blackdot);
			dot3.setImageResource(R.drawable.blackdot);
			dot4.setImageResource(R.drawable.greendot);
			System.out.println(selectedSport);
			break;
		case 4:
			dot6.setImageResource(R.drawable.blackdot);
			dot4.setImageResource(R.drawable.blackdot);
			dot5.setImageResource(R.drawable.greendot);
			System.out.println(selectedSport);
			break;
		case 5:
			dot7.setImageResource(R.drawable.blackdot);
			dot5.setImageResource(R.drawable.blackdot);
			dot6.setImageResource(R.drawable.greendot);
			System.out.println(selectedSport);
			break;
		case 6:
			dot8.setImageResource(R.drawable.blackdot);
			dot6.setImageResource(R.drawable.blackdot);
			dot7.setImageResource(R.drawable.greendot);
			break;
		case 7:
			dot9.setImageResource(R.drawable.blackdot);
			dot7.setImageResource(R.drawable.blackdot);
			dot8.setImageResource(R.drawable.greendot);
			break;
		case 8:
			dot10.setImageResource(R.drawable.blackdot);
			dot8.setImageResource(R.drawable.blackdot);
			dot9.setImageResource(R.drawable.greendot);
			break;
		case 9:
			dot11.setImageResource(R.drawable.blackdot);
			dot9.setImageResource(R.drawable.blackdot);
			dot10.setImageResource(R.drawable.greendot);
			break;
		case 10:
			dot12.setImageResource(R.drawable.blackdot);
			dot10.setImageResource(R.drawable.blackdot);
			dot11.setImageResource(R.drawable.greendot);
			break;
		case 11:
			dot13.setImageResource(R.drawable.blackdot);
			dot11.setImageResource(R.drawable.blackdot);
			dot12.setImageResource(R.drawable.greendot);
			break;
		case 12:
			dot14.setImageResource(R.drawable.blackdot);
			dot12.setImageResource(R.drawable.blackdot);
			dot13.setImageResource(R.drawable.greendot);
			break;
		case 13:
			dot15.setImageResource(R.drawable.blackdot);
			dot13.setImageResource(R.drawable.blackdot);
			dot14.setImageResource(R.drawable.greendot);
			break;
		case 14:
			dot16.setImageResource(R.drawable.blackdot);
			dot14.setImageResource(R.drawable.blackdot);
			dot15.setImageResource(R.drawable.greendot);
			break;
		case 15:
			dot17.setImageResource(R.drawable.blackdot);
			dot15.setImageResource(R.drawable.blackdot);
			dot16.setImageResource(R.drawable.greendot);
			break;
		case 16:
			dot18.setImageResource(R.drawable.blackdot);
			dot16.setImageResource(R.drawable.blackdot);
			dot17.setImageResource(R.drawable.greendot);
			break;
		case 17:
			dot1.setImageResource(R.drawable.blackdot);
			dot17.setImageResource(R.drawable.blackdot);
			dot18.setImageResource(R.drawable.greendot);
			break;
		}
		
		// Defaults to Open. For every sport but index 0, the label is then replaced after an
		// install check on the package named with the 1-based number, e.g. index 4 checks
		// com.selvitor.lanvovia5; index 0 always shows Open.
		purchaseButton.setText(resources.getString(R.string.open) + " " + SportConfig.sportNames[selectedSport]);
		
		if(selectedSport != 0) {
			if (purchaseChecker.isPackageInstalled("com.selvitor.lanvovia" + (selectedSport+1))) {
				purchaseButton.setText(resources.getString(R.string.open) + " " + SportConfig.sportNames[selectedSport]);	
			} else {
				purchaseButton.setText(resources.getString(R.string.download) + " " + SportConfig.sportNames[selectedSport]);
			}
		} 
		 
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
