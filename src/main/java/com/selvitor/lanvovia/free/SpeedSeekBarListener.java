/*
 * Converts the speed slider position into the global timeout, so higher progress gives a shorter
 * timeout.
 */
package com.selvitor.lanvovia.free;

import android.widget.SeekBar;

import com.selvitor.lanvovia.teams.SportConfig;

final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final PlayerSetting setting;

	SpeedSeekBarListener(PlayerSetting setting) {
		this.setting = setting;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
		// Progress 0 maps to 0 instead of dividing by zero; progress 5 gives 1000.
		SportConfig.timeoutMillis = (progress == 0) ? 0 : 5000 / progress;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}
}
