/*
 * Static helpers shared by the Robolectric tests. reset puts the app's static fields and the
 * database singleton back to fixed values and logs out any Parse user, so a test does not see what
 * an earlier test in the same process left behind. Tests call it before building MainActivity.
 * idle and waitFor drive the paused main looper so that work posted to it runs before assertions.
 * touch turns a list of coordinates into one dispatched gesture.
 */
package com.selvitor.lanvovia.free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.selvitor.lanvovia.storage.PlayDatabase;
import com.selvitor.lanvovia.storage.PlayUploader;
import com.selvitor.lanvovia.teams.SportConfig;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the tests share: the reset of the app's statics, the main looper, touches. */
final class Harness {

	static void reset() throws Exception {
		// Reflection reaches the singleton's private field. Any open instance is closed first,
		// then the field is set to null, so the next use of the database cannot reuse a handle
		// from an earlier test.
		Field instance = PlayDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		if (instance.get(null) != null) {
			((PlayDatabase) instance.get(null)).close();
		}
		instance.set(null, null);
		// Each static below goes back to the value a fresh test expects, whatever an earlier test
		// or activity changed it to.
		SportConfig.selectedSport = 1;
		SportConfig.playerCount = 0;
		SportConfig.markerStyle = 0;
		SportConfig.isLocked = false;
		SportConfig.activeTool = -1;
		SportConfig.markerToolActive = false;
		SportConfig.lineColor = 0xff000000;
		SportConfig.lineStyle = 0;
		SportConfig.hintStep = 0;
		SportConfig.timeoutMillis = 2000;
		SportConfig.isSyncing = false;
		SportConfig.showLabels = false;
		SportConfig.autoSave = true;
		SportConfig.courtType = "Default";
		TeamFormation.ballIconIndex = 9;
		TeamFormation.playerIconIndex = 5;
		TeamFormation.homeColor = TeamFormation.redColor;
		TeamFormation.awayColor = TeamFormation.blueColor;
		PlayUploader.isUploading = false;
		MainActivity.sportContext = null;
		MainActivity.stateHistory.clear();
		MainActivity.isPlaying = false;
		MainActivity.pausedByUser = false;
		CourtControls.tutorialActive = false;
		// Logging out stops a user signed up by one test from being current in the next, which
		// would turn local saves into uploads.
		ParseUser.logOut();
	}

	/** A user signed up in the Parse stand-in with the password "secret", coach or player. */
	static ParseUser newUser(String name, boolean coach) throws ParseException {
		ParseUser user = new ParseUser();
		user.setUsername(name);
		user.setPassword("secret");
		// The role is put and saved after signUp, so it is stored on the user object that signUp
		// created.
		user.signUp();
		user.put("role", coach);
		user.save();
		return user;
	}

	static void idle() {
		// Runs every task queued on the main looper up to now.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's worker threads answer on the main looper. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times with 10 ms sleeps, roughly five seconds. It idles the looper on
		// each pass so callbacks that worker threads posted can run and change the condition. If
		// the condition is still false after the last pass, the assert fails with "timed out".
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** DOWN at the first point, MOVE to each next one, UP at the last. */
	static void touch(View view, float... xy) {
		long t = SystemClock.uptimeMillis();
		// xy holds x,y pairs, and last is the index of the final pair's x. With four values, last
		// is 2: DOWN goes at (xy[0],xy[1]), MOVE at (xy[2],xy[3]), and UP at (xy[2],xy[3]). A
		// single pair gives DOWN and UP at one point, which is a tap.
		int last = xy.length - 2;
		for (int i = 0; i <= last; i += 2) {
			int action = (i == 0) ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// All events share downTime t, and each event time grows with the index, so the events
			// arrive in order.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
		}
		// The UP time t + xy.length is later than the last MOVE's t + last, because last is
		// xy.length - 2.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
	}
}
