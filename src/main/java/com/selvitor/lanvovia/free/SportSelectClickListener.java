package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.selvitor.lanvovia.teams.PackageHelper;
import com.selvitor.lanvovia.teams.SportConfig;

/**
 * Confirms the sport wheel choice. It switches to the sport's installed package context, or sends
 * the user to the shop, and saves the choice.
 */
final class SportSelectClickListener implements View.OnClickListener {
    final SportPanel screen;
    PackageInfo sportPackage;

    SportSelectClickListener(final SportPanel panel) {
        screen = panel;
    }

    @Override
    public final void onClick(final View view) {
        // Set the selected item position

        screen.sportIndex = screen.sportWheel.getCurrentItem();

        // Wheel positions start at 0 while sport numbers start at 1, so position 0 is sport 1.
        final int selectedSport = screen.sportIndex + 1;
        /* Check if selected sport has been changed or not, if it is the same sport then exit
        dialog as
         * there is no need to change anything. */
        if (selectedSport != SportConfig.selectedSport) {
            /* If you change the position of wheel then it will refresh court with the changes made
			 * according to selected sport. */

            /* Sport 1 is built in; for any other sport check
            if its package is installed on the device. */
            if (selectedSport == 1) {
                // A null sportContext stands for the built-in sport.
                MainActivity.sportContext = null;
            } else {
                final PackageHelper packageHelper = new PackageHelper(screen.context);
                sportPackage = packageHelper.findInstalledPackage(selectedSport);
                /* If no app has been found for selected sport then open the shop so
                user can buy the app. */
                if (sportPackage == null) {
                    // Returns before "sportname" is saved, so the current sport stays unchanged
                    // while the shop opens with the wanted sport as an extra.
                    screen.intent = new Intent(screen.context, ShopActivity.class);
                    screen.intent.putExtra("sportname", selectedSport);
                    final Activity activity = (Activity)screen.context;
                    activity.startActivityForResult(screen.intent, 3);
                    screen.teamPopup.dismiss();
                    return;
                } else {
                    try {
                        // If the package is not found, the trace is printed and the sport is still
                        // saved and reset, keeping the previous sportContext.
                        MainActivity.sportContext = screen.context.createPackageContext(sportPackage
                                .packageName, Context.CONTEXT_IGNORE_SECURITY);
                    } catch (final PackageManager.NameNotFoundException nameNotFoundException) {
                        nameNotFoundException.printStackTrace();
                    }
                }
            }
            final SharedPreferences settings = screen.context.getSharedPreferences("Config", Context
                    .MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            // Only reached for sport 1 or an installed sport package, so a sport with no installed
            // app is never stored.
            editor.putInt("sportname", selectedSport);
            editor.commit();

            /* Finally call function that will update the court according to change of
             * sport. */
            screen.resetSport();
        }
        // Also the path when the chosen sport is already active, in which case nothing changes.
        screen.teamPopup.dismiss();
    }
}
