/*
 * Steps an animation counter on each timer tick: SportConfig.markerStyle is posted to
 * MainActivity.mainHandler as arg1 and then advanced, with the isRestoring and isSaving flags
 * moving it one step back or forward once each. When the counter passes playerCount, a last
 * message is posted, isPlaying is cleared, and the timer and task are cancelled.
 */
package com.selvitor.lanvovia.free;

import android.os.Message;

import com.selvitor.lanvovia.teams.SportConfig;

import java.util.TimerTask;

final class PlayTimerTask extends TimerTask {
	Message message;
	
	@Override
	public final void run() {
		// Example: with playerCount 3 and markerStyle 1, three ticks post 1, 2 and 3; the fourth
		// tick sees 4 and takes the stop branch, posting 4.
		if (SportConfig.markerStyle <= SportConfig.playerCount) {
			if (MainActivity.isRestoring && SportConfig.markerStyle > 1) {
				SportConfig.markerStyle--;
				MainActivity.isRestoring = false;
			}
			if (MainActivity.isSaving
					&& SportConfig.markerStyle < SportConfig.playerCount) {
				SportConfig.markerStyle++;
				MainActivity.isSaving = false;
			}
			message = MainActivity.mainHandler.obtainMessage();
			message.arg1 = SportConfig.markerStyle;
			MainActivity.mainHandler.sendMessage(message);
			SportConfig.markerStyle++;
		} else {
			message = MainActivity.mainHandler.obtainMessage();
			message.arg1 = SportConfig.markerStyle;
			MainActivity.mainHandler.sendMessage(message);
			MainActivity.isPlaying = false;
			if (MainActivity.playTimer != null) {
				MainActivity.playTimer.cancel();
				MainActivity.playTimer = null;
			}
			MainActivity.playTask.cancel();
			SportConfig.courtOffsetY = 0;
		}
	}

}
