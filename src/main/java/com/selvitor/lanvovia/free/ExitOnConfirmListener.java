/*
 * Confirms a court theme change. It maps the court activity's chosen theme to
 * SportConfig.courtType, reloads court images when needed, updates the main background, then
 * returns RESULT_OK and finishes the court activity.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.selvitor.lanvovia.teams.SportConfig;

final class ExitOnConfirmListener implements DialogInterface.OnClickListener {
    final ChangeCourtClickListener owner;

    ExitOnConfirmListener(final ChangeCourtClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Theme 1 selects "Out of Bound"; every other value falls back to "Default".
        if (owner.courtActivity.selectedTheme == 1) {
            SportConfig.courtType = "Out of Bound";
        } else {
            SportConfig.courtType = "Default";
        }
        // Court drawables are reloaded for every sport except sport 1.
        if (SportConfig.selectedSport != 1) {
            MainActivity.loadCourtDrawables();
        }
        MainActivity.updateCourtBackground();

        final Intent intent = new Intent(owner.courtActivity, MainActivity.class);
        owner.courtActivity.setResult(Activity.RESULT_OK, intent);
        owner.courtActivity.finish();
    }
}
