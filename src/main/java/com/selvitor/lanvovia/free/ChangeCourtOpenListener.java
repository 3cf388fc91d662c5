/*
 * Opens the court picker from the player settings screen. When a sport context exists and its
 * package version code is below the configured minimum, it downloads that sport's APK instead.
 */
package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.selvitor.lanvovia.teams.PackageHelper;
import com.selvitor.lanvovia.teams.SportConfig;
import com.selvitor.lanvovia.teams.UpdateDownloader;

final class ChangeCourtOpenListener implements View.OnClickListener {

	final PlayerSetting setting;

	ChangeCourtOpenListener(PlayerSetting setting) {
		this.setting = setting;
	}

	/**
	 * If the installed version code is below minPackVersion, this downloads the selected sport's
	 * APK. Otherwise it opens the court picker with request code 1.
	 */
	public final void onClick(View v) {
		// With no sport context there is no version to compare, so the picker opens directly.
		if(MainActivity.sportContext != null) {
			final int appVersion = (new PackageHelper(MainActivity.sportContext)).getVersionCode();

			if(appVersion < SportConfig.minPackVersion) {
				// selectedSport is used as a 1-based index here, so sport 1 maps to sportKeys[0].
				new UpdateDownloader(setting, new StringBuilder(String.valueOf(SportConfig.sportKeys[SportConfig.selectedSport - 1]))
						.append(".apk").toString(), new Handler());
			} else {
				final Intent intent = new Intent(setting, ChangeCourtActivity.class);
				setting.startActivityForResult(intent, 1);
			}
		} else {
			final Intent intent = new Intent(setting, ChangeCourtActivity.class);
			setting.startActivityForResult(intent, 1);
		}
	}
}
