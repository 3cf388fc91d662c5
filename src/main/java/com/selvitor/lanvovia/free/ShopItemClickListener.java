/*
 * Confirms the sport chosen in the shop. selectedSport is 0-based here and 1-based in SportConfig,
 * so 1 is added before comparing. For a different sport, sport 1 clears the sport context; any
 * other sport loads its installed package as a context, or starts a download if none is installed.
 * The choice is then saved under "sportname" and the shop finishes with RESULT_OK. Choosing the
 * current sport again finishes with result code 1.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import com.selvitor.lanvovia.teams.PackageHelper;
import com.selvitor.lanvovia.teams.SportConfig;

final class ShopItemClickListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopItemClickListener(ShopActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		int sport = 1 + this.activity.selectedSport;
		if (sport != SportConfig.selectedSport) {
			if (sport == 1)
				MainActivity.sportContext = null;
			else {
				this.activity.packageInfo = new PackageHelper(
						this.activity).findInstalledPackage(sport);
				if (this.activity.packageInfo == null) {
					this.activity
							.startDownload(SportConfig.sportKeys[this.activity.selectedSport]);
					// Returning before the save means the sport preference changes only once its
					// package is present.
					return;
				}
				try {
					// If the package cannot be found here, the error is printed and the sport is
					// still saved.
					MainActivity.sportContext = this.activity.createPackageContext(
							this.activity.packageInfo.packageName, Context.CONTEXT_IGNORE_SECURITY);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			SharedPreferences.Editor editor = this.activity.getSharedPreferences(
					"Config", 0).edit();
			editor.putInt("sportname", sport);
			editor.commit();
			Intent intent = new Intent();
			this.activity.setResult(Activity.RESULT_OK, intent);
			this.activity.finish();
		}
		else {
			if (sport == 1)
				MainActivity.sportContext = null;
			Intent intent = new Intent();
			this.activity.setResult(1, intent);
			this.activity.finish();
		}
	}
}
