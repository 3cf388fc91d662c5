package com.selvitor.lanvovia.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import com.selvitor.lanvovia.teams.PackageHelper;
import com.selvitor.lanvovia.teams.SportConfig;

final class ShopItemClickListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopItemClickListener(ShopActivity paramShopActivity) {
		this.activity = paramShopActivity;
	}

	public final void onClick(View paramView) {
		int i = 1 + this.activity.selectedSport;
		if (i != SportConfig.selectedSport) {
			if (i == 1)
				MainActivity.sportContext = null;
			else {
				this.activity.packageInfo = new PackageHelper(
						this.activity).findInstalledPackage(i);
				if (this.activity.packageInfo == null) {
					this.activity
							.startDownload(SportConfig.sportKeys[this.activity.selectedSport]);
					return;
				}
				try {
					MainActivity.sportContext = this.activity.createPackageContext(
							this.activity.packageInfo.packageName, 2);
				} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
					localNameNotFoundException.printStackTrace();
				}
			}
			SharedPreferences.Editor localEditor = this.activity.getSharedPreferences(
					"Config", 0).edit();
			localEditor.putInt("sportname", i);
			localEditor.commit();
			Intent localIntent2 = new Intent();
			this.activity.setResult(-1, localIntent2);
			this.activity.finish();
		}
		else {
			if (i == 1)
				MainActivity.sportContext = null;
			Intent localIntent1 = new Intent();
			this.activity.setResult(1, localIntent1);
			this.activity.finish();
		}
	}
}
