/*
 * Robolectric tests that save, open, upload, sync and delete plays. They act through the court,
 * the tools panel, the menu and the SavedPlays screen. Results are checked against the local
 * PlayInfo table and against the PlayInfo, AnimationStepInfo, PlayerInfo and LineInfo objects in
 * the Parse store. Background work is awaited with waitFor, which idles the main looper between
 * polls. Connectivity is switched on the shadow ConnectivityManager to cover offline saves.
 * describe flattens steps into strings, so a saved play and the same play reopened compare as two
 * lists.
 */
package com.selvitor.lanvovia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.selvitor.lanvovia.free.Harness.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvovia.coach.serializable.PlayerInfo;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.selvitor.lanvovia.model.Ball;
import com.selvitor.lanvovia.model.PlayStep;
import com.selvitor.lanvovia.model.Spot;
import com.selvitor.lanvovia.storage.PlayDatabase;
import com.selvitor.lanvovia.storage.PlayUploadMarker;
import com.selvitor.lanvovia.storage.PlayUploader;
import com.selvitor.lanvovia.teams.SportConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 8: plays saved to SQLite and opened again, uploaded to the team, synced by pulling the saved
 * plays list down, and deleted, from the menu's, the court's and the list's own buttons, against the
 * real database and the Parse stand-in (its store is process-wide, so names are unique per test).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStorageTest {
	/**
	 * The counter is static, so it keeps growing across all tests run in this JVM.
	 */
	private static int serial;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Harness.reset();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// not the first save (which only shows the hint)
		main.getSharedPreferences("Config", 0).edit().putInt("isfirstsave", 0).commit();
	}

	private static String unique(String prefix) {
		// The first call unique("Drill") gives "Drill1_" followed by the current nanoTime, so no
		// two tests share a remote name.
		return prefix + (++serial) + "_" + System.nanoTime();
	}

	// ---- the court and the menu, through their own views

	private static void drag(int player, float dx, float dy) {
		// player indexes playerLayer's views. The gesture starts at the ball's current position
		// and ends dx, dy away from it.
		Ball ball = MainActivity.playerLayer.getPlayerViews().get(player);
		float x = ball.getPosX(), y = ball.getPosY();
		touch(ball, x, y, x + dx, y + dy);
	}

	private static void line(float x1, float y1, float x2, float y2) {
		touch(MainActivity.courtDrawView, x1, y1, x2, y2);
	}

	/** A tap on the court with a marker tool of the tools panel. */
	private void marker(int tool, float x, float y) {
		// The tool button is pressed before and after the tap, so the tap is made with that tool
		// and the next touches find the panel as it was.
		panel(tool);
		touch(MainActivity.courtDrawView, x, y, x, y);
		panel(tool);
	}

	private void panel(int id) {
		// more_btn is pressed on both sides of the panel button's click.
		main.findViewById(R.id.more_btn).performClick();
		MainActivity.infoPanel.findViewById(id).performClick();
		main.findViewById(R.id.more_btn).performClick();
	}

	private void addStep() {
		main.findViewById(R.id.add_btn).performClick();
	}

	/** The menu's save button, a name in its popup, and the popup's save button. */
	private void savePlay(String name) {
		MainActivity.menuView.findViewById(R.id.save_play_btn).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.newplayView)).setText(name);
		popup.getContentView().findViewById(R.id.newplayButton).performClick();
		idle();
	}

	/** Taps the play's row in a list of plays (the menu's or the saved plays screen's). */
	private static void tapRow(ListView list, Adapter rows, String name) {
		// Builds each row fresh and compares its playname text. The first match is clicked and the
		// looper idled. When no row matches, the method throws an AssertionError naming the play.
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			if (((TextView) row.findViewById(R.id.playname)).getText().toString().equals(name)) {
				list.performItemClick(row, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	private SavedPlays openSavedPlays() {
		MainActivity.menuView.findViewById(R.id.viewall_plays_btn).performClick();
		// Robolectric records the started activity without running it, so SavedPlays is built here
		// from that same intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SavedPlays.class.getName(), intent.getComponent().getClassName());
		SavedPlays plays = Robolectric.buildActivity(SavedPlays.class, intent).setup().get();
		idle();
		return plays;
	}

	/** Pulls the list down from its top and lets go. */
	private static void pull(SavedPlays plays) {
		// far is 100 dp in pixels. At density 1 the finger goes from y 10 through 60 to 110,
		// starting near the list's top.
		float far = 100 * plays.getResources().getDisplayMetrics().density;
		touch(plays.playList, 50, 10, 50, 10 + far / 2, 50, 10 + far);
		idle();
	}

	private void offline() {
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A wifi network in the DISCONNECTED state is reported as the active network.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	private void online() {
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	// ---- the database and the stand-in's store

	/** isSync of the local play, or null when there is none. */
	private static Integer isSync(String name) {
		Cursor c = MainActivity.getDatabaseHelper().getReadableDatabase()
				.rawQuery("select isSync from PlayInfo where name = ?", new String[] { name });
		// No matching row gives null, which tells "not stored here" apart from 0 (unsynced) and 1
		// (synced).
		Integer sync = c.moveToFirst() ? c.getInt(0) : null;
		c.close();
		return sync;
	}

	private static List<ParseObject> remote(String className, String key, Object value) {
		try {
			ParseQuery<ParseObject> q = ParseQuery.getQuery(className);
			q.whereEqualTo(key, value);
			return q.find();
		} catch (ParseException e) {
			// The checked ParseException becomes an AssertionError, so these helpers can be called
			// inside the BooleanSupplier lambdas given to waitFor.
			throw new AssertionError(e);
		}
	}

	private static ParseObject uploaded(String name) {
		List<ParseObject> found = remote("PlayInfo", "name", name);
		// Returns the first remote PlayInfo with this name, or null when none was uploaded.
		return found.isEmpty() ? null : found.get(0);
	}

	private static boolean complete(String name) {
		// Complete means a remote object exists and its isUploadComplete flag is true.
		return uploaded(name) != null && uploaded(name).getBoolean("isUploadComplete");
	}

	private static ParseUser newUser(boolean coach) throws ParseException {
		// A unique address-shaped username, so repeated runs never collide in the shared store.
		return Harness.newUser(unique("coach") + "@example.com", coach);
	}

	private static void join(ParseObject team, ParseUser user) throws ParseException {
		// A TeamUser row with permission 0 is what links a user to a team.
		ParseObject member = new ParseObject("TeamUser");
		member.put("team", team);
		member.put("user", user);
		member.put("permission", 0);
		member.save();
	}

	/** A coach logged in with a team of this sport picked. */
	private ParseObject coachWithTeam() throws ParseException {
		ParseUser coach = newUser(true);
		ParseObject team = new ParseObject("Team");
		team.put("name", unique("Team"));
		// The team's sportNumber is the sport selected at this moment.
		team.put("sportNumber", SportConfig.selectedSport);
		team.save();
		join(team, coach);
		// The team's objectId goes into the Config preferences under "team", the key the tests
		// without a team remove.
		main.getSharedPreferences("Config", 0).edit().putString("team", team.getObjectId()).commit();
		return team;
	}

	/** Each step as the court holds it: players, free lines, markers and the players' trails. */
	private static List<String> describe(List<PlayStep> steps) {
		List<String> out = new ArrayList<String>();
		for (PlayStep step : steps) {
			PlayerInfo info = step.getPlayerInfo();
			// A step starts with the players' x and y arrays.
			StringBuilder b = new StringBuilder(Arrays.toString(info.getX()) + Arrays.toString(info.getY()));
			b.append(" lines ").append(points(step.getCourtLines()));
			b.append(" cones ").append(places(step.getConeBalls()));
			b.append(" referees ").append(places(step.getRefereeBalls()));
			b.append(" balls ").append(places(step.getBallBalls()));
			// Trails are indexed by player. Null or empty trails are skipped, so a player who did
			// not move adds nothing.
			for (int i = 0; i < step.getPlayerLines().size(); i++) {
				ArrayList<Spot> trail = step.getPlayerLines().get(i);
				if (trail != null && !trail.isEmpty()) {
					b.append(" trail ").append(i).append(points(trail));
				}
			}
			out.add(b.toString());
		}
		return out;
	}

	private static String points(List<Spot> lines) {
		StringBuilder b = new StringBuilder();
		for (Spot line : lines) {
			// Style first, then each point cut to int. Style 5 with points (40.7, 40.2) and (120,
			// 140) gives "[5 40:40 120:140]".
			b.append("[").append(line.getStyle());
			for (int i = 0; i < line.getPoints().size(); i++) {
				b.append(" ").append((int) line.getPoints().get(i).getFirst()).append(":")
						.append((int) line.getPoints().get(i).getSecond());
			}
			b.append("]");
		}
		return b.toString();
	}

	private static String places(List<Ball> markers) {
		StringBuilder b = new StringBuilder();
		for (Ball m : markers) {
			// Each marker becomes x:y cut to int, followed by a space.
			b.append((int) m.getX()).append(":").append((int) m.getY()).append(" ");
		}
		return b.toString();
	}

	/** The messages of the dialogs shown so far, and the latest toast. */
	private static List<String> messages() {
		List<String> out = new ArrayList<String>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// ProgressDialog is tested first because it is a subclass of AlertDialog. Any other
			// dialog records the string "null".
			CharSequence m = (d instanceof ProgressDialog) ? shadowOf((ProgressDialog) d).getMessage()
					: (d instanceof AlertDialog) ? shadowOf((AlertDialog) d).getMessage() : null;
			out.add(String.valueOf(m));
		}
		out.add(ShadowToast.getTextOfLatestToast());
		return out;
	}

	// ---- the jobs

	@Test
	public void playOfSeveralStepsIsSavedAndOpensStepByStep() {
		// step 1: a player moved, a line, a cone, a referee and a ball
		drag(0, 40, 30);
		line(40, 40, 120, 140);
		marker(R.id.cone_btn, 100, 100);
		marker(R.id.referee_btn, 160, 100);
		marker(R.id.marker_btn, 200, 200);
		// Each add records the court as it is now as the next step.
		addStep();
		// step 2: another player moved and another line
		drag(1, 0, 50);
		line(60, 200, 200, 240);
		addStep();
		// step 3: a cone elsewhere
		marker(R.id.cone_btn, 250, 120);
		addStep();
		// Snapshot taken before saving, to compare with the play after it is reopened.
		List<String> before = describe(MainActivity.getStates());
		String name = unique("Drill");
		savePlay(name);
		// After reset no user is logged in, so the play stays local with isSync 0.
		assertEquals(Integer.valueOf(0), isSync(name));

		// Resetting the court empties the steps, so the later match must come from the reopened
		// play.
		panel(R.id.reset_court_btn);
		assertEquals(0, MainActivity.getStates().size());
		tapRow(MainActivity.menuHelper.playsList, MainActivity.menuHelper.playsList.getAdapter(), name);
		assertEquals(3, SportConfig.playerCount);
		assertEquals(before, describe(MainActivity.getStates()));
		assertEquals(1, SportConfig.markerStyle);
	}

	@Test
	public void aBallMarkerHeldByAStillPlayerPlaysBackInPlace() throws Exception {
		addStep();
		marker(R.id.marker_btn, 200, 200);
		// The ball marker just placed is dragged onto player 2, who then holds it.
		Ball ball = MainActivity.overlayView.getBallMarkers().get(0);
		Ball holder = MainActivity.playerLayer.getPlayerViews().get(2);
		touch(ball, ball.getPosX(), ball.getPosY(), holder.getPosX(), holder.getPosY());
		assertTrue(holder.isAttached());
		addStep();
		String name = unique("Hold");
		savePlay(name);
		panel(R.id.reset_court_btn);
		tapRow(MainActivity.menuHelper.playsList, MainActivity.menuHelper.playsList.getAdapter(), name);
		// The ball marker of step 2 of the reopened play, and where it stands before playback.
		Ball opened = MainActivity.getStates().get(1).getBallBalls().get(0);
		float x = opened.getX(), y = opened.getY();
		// step 1 at once, then step 2, where the ball's trail is the still holder's empty one
		main.findViewById(R.id.play_btn).performClick();
		waitFor(() -> SportConfig.markerStyle == 2);
		// The timer is cancelled and its task run once by hand, so exactly one more playback tick
		// runs on this thread.
		MainActivity.playTimer.cancel();
		MainActivity.playTask.run();
		idle();
		// The held ball must stay within 0.01 of where it started.
		assertEquals(x, opened.getX(), 0.01);
		assertEquals(y, opened.getY(), 0.01);
	}

	@Test
	public void coachsSavedPlayIsUploadedToTheTeamAndMarkedSynced() throws Exception {
		ParseObject team = coachWithTeam();
		drag(0, 30, 30);
		line(40, 40, 120, 140);
		addStep();
		drag(0, 0, 60);
		addStep();
		String name = unique("Press");
		savePlay(name);
		// the row is marked synced in the background before the toast is posted
		waitFor(() -> complete(name) && Integer.valueOf(1).equals(isSync(name))
				&& (name + " " + main.getString(R.string.upload_complete)).equals(ShadowToast.getTextOfLatestToast()));

		// The remote play points at the picked team and at the logged-in coach.
		ParseObject play = uploaded(name);
		assertEquals(team.getObjectId(), play.getParseObject("team").getObjectId());
		assertEquals(ParseUser.getCurrentUser().getObjectId(), play.getParseObject("user").getObjectId());
		assertEquals(2, play.getInt("stepCount"));
		List<ParseObject> steps = remote("AnimationStepInfo", "play", play);
		assertEquals(2, steps.size());
		int players = 0, freeLines = 0, trails = 0;
		for (ParseObject step : steps) {
			players += remote("PlayerInfo", "animationStep", step).size();
			for (ParseObject line : remote("LineInfo", "animationStep", step)) {
				// A LineInfo with no player is a free line. One with a player is that player's
				// trail.
				if (line.get("player") == null) {
					freeLines++;
				} else {
					trails++;
				}
			}
		}
		// The store holds 25 PlayerInfo objects per step, so two steps give 50, even though only
		// player 0 moved.
		assertEquals(2 * 25, players);
		assertEquals(1, freeLines);
		assertEquals(1, trails); // step 2's move (step 1's trails are not sent)
	}

	@Test
	public void pullingTheListDownDownloadsTeamPlaysAndUploadsUnsyncedOnes() throws Exception {
		// another coach saves a play of two steps on his phone: it goes up to the team
		ParseObject team = coachWithTeam();
		// Step 1's line is drawn with the dotted style.
		panel(R.id.style_dotted_arrow);
		drag(0, 40, 30);
		line(40, 40, 120, 140);
		addStep();
		panel(R.id.style_snake_arrow); // sent as style 9
		drag(0, 0, 90);
		line(60, 200, 200, 240);
		addStep();
		// Copied before saving so the steps can be compared after the round trip.
		List<PlayStep> theirSteps = new ArrayList<PlayStep>(MainActivity.getStates());
		String theirs = unique("Theirs");
		savePlay(theirs);
		waitFor(() -> complete(theirs));
		// The local row is removed, so only a pull can bring the play back.
		PlayDatabase.deletePlay(theirs); // it was on his phone, not here
		panel(R.id.reset_court_btn);

		// this coach of the team saved a play while offline
		ParseUser me = newUser(true);
		join(team, me);
		offline();
		String mine = unique("Mine");
		savePlay(mine);
		online();
		// Saved while offline, so the play is local and unsynced.
		assertEquals(Integer.valueOf(0), isSync(mine));

		SavedPlays plays = openSavedPlays();
		// Only this coach's offline play is listed before the pull.
		assertEquals(1, plays.playAdapter.getCount());
		pull(plays);
		// After the completed toast, the shown dialogs must include the connecting, pulling and
		// uploading messages.
		waitFor(() -> main.getString(R.string.completed).equals(ShadowToast.getTextOfLatestToast()));
		List<String> shown = messages();
		assertTrue(shown.toString(), shown.contains(main.getString(R.string.connecting)));
		assertTrue(shown.toString(), shown.contains(main.getString(R.string.pulling)));
		assertTrue(shown.toString(), shown.contains(main.getString(R.string.uploading)));
		// After the pull both plays are listed: the downloaded one and the local one.
		assertEquals(2, plays.playAdapter.getCount());
		assertEquals(Integer.valueOf(1), isSync(theirs));
		waitFor(() -> complete(mine) && Integer.valueOf(1).equals(isSync(mine)));
		assertEquals(team.getObjectId(), uploaded(mine).getParseObject("team").getObjectId());

		// their play opens from the list with its steps, players, trailing and free lines
		// (scaled to the team's resolution and back, so within a pixel or two)
		tapRow(plays.playList, plays.playAdapter, theirs);
		List<PlayStep> steps = MainActivity.getStates();
		assertEquals(2, steps.size());
		for (int i = 0; i < 2; i++) {
			assertEquals(1, steps.get(i).getCourtLines().size());
			assertEquals(theirSteps.get(i).getCourtLines().get(0).getStyle(), steps.get(i).getCourtLines().get(0).getStyle());
			// A tolerance of 2 pixels covers the scaling to the team's resolution and back.
			assertEquals(theirSteps.get(i).getPlayerInfo().getY()[0], steps.get(i).getPlayerInfo().getY()[0], 2);
		}
		ArrayList<Spot> trail = steps.get(1).getPlayerLines().get(0);
		assertEquals(1, trail.size());
		assertEquals(5, trail.get(0).getStyle());
		assertEquals(theirSteps.get(1).getPlayerLines().get(0).get(0).getPoints().get(0).getSecond(),
				trail.get(0).getPoints().get(0).getSecond(), 2);
		// Picking a row also finishes the SavedPlays screen.
		assertTrue(plays.isFinishing());
	}

	@Test
	public void deletedPlayIsHiddenFromTheTeamsDownloads() throws Exception {
		coachWithTeam();
		String name = unique("Gone");
		savePlay(name);
		waitFor(() -> complete(name));
		SavedPlays plays = openSavedPlays();
		View row = plays.playAdapter.getView(0, null, plays.playList);
		row.findViewById(R.id.playsetting).performClick();
		// The delete in the row's popup removes the local row at once.
		plays.inflatedView.findViewById(R.id.play_delete_btn).performClick();
		assertNull(isSync(name));
		assertEquals(0, plays.playAdapter.getCount());
		// The remote play stays, but its complete flag is cleared in the background.
		waitFor(() -> !complete(name));

		pull(plays);
		// A later pull finds nothing new, so the deleted play is not brought back.
		waitFor(() -> ShadowToast.showedToast(main.getString(R.string.no_new_play)));
		assertNull(isSync(name));
	}

	@Test
	public void playSavedOfflineStaysLocalAndUnsynced() throws Exception {
		coachWithTeam();
		offline();
		String name = unique("Local");
		savePlay(name);
		// The short sleep and idle give any upload time to start. None may happen while offline.
		Thread.sleep(100);
		idle();
		assertEquals(Integer.valueOf(0), isSync(name));
		assertNull(uploaded(name));
		// The menu adapter's items are maps, and the newest play's "playname" is this one.
		assertEquals(name, ((Map<?, ?>) MainActivity.menuHelper.playsList.getAdapter().getItem(0)).get("playname"));
	}

	@Test
	public void playDownloadedFirstAfterAnUpdateIsNotStampedAsOld() throws Exception {
		coachWithTeam();
		String theirs = unique("Theirs");
		savePlay(theirs);
		waitFor(() -> complete(theirs));
		// Only the remote copy remains, so the next pull downloads it.
		PlayDatabase.deletePlay(theirs);
		// the app is updated over a version 2 database that holds an older play
		String coach = ParseUser.getCurrentUser().getString("username");
		// Reset closes the database and clears the singleton, so the file can be opened directly
		// below.
		Harness.reset();
		// Opens data.db directly, adds an old synced play and sets the version to 2. The app then
		// treats the file as a version 2 database on its next open.
		SQLiteDatabase old = SQLiteDatabase.openDatabase(main.getDatabasePath("data.db").getPath(), null, 0);
		old.execSQL("insert into PlayInfo(name, createTime, sportName, isSync) values('Old', '2013-12-01 10:00:00', 1, 1)");
		old.setVersion(2);
		old.close();
		// Logs in again with the password that newUser sets.
		ParseUser.logIn(coach, "secret");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SavedPlays plays = openSavedPlays();
		pull(plays);
		waitFor(() -> main.getString(R.string.completed).equals(ShadowToast.getTextOfLatestToast()));
		tapRow(plays.playList, plays.playAdapter, theirs);
		// Exactly one row carries the fixed stamp, and it is Old. The downloaded play was not
		// given that stamp.
		Cursor c = MainActivity.getDatabaseHelper().getReadableDatabase()
				.rawQuery("select name from PlayInfo where createTime = '1111-11-11 11:11:11'", null);
		assertTrue(c.moveToFirst());
		assertEquals("Old", c.getString(0));
		assertFalse(c.moveToNext());
		c.close();
	}

	// ---- rules the jobs rest on

	@Test
	public void deleteWithNoTeamPickedMarksNothing() {
		// the delete button's array when no team was ever chosen
		new PlayUploadMarker(new String[] { unique("Solo"), null });
	}

	@Test
	public void deleteOfAPlayNeverUploadedMarksNothing() throws Exception {
		ParseObject team = coachWithTeam();
		// Passes when the constructor does not throw for a play that was never uploaded.
		new PlayUploadMarker(new String[] { unique("Local"), team.getObjectId() });
	}

	@Test
	public void pullWithoutTeamListsTeamsAndStoresThePick() throws Exception {
		ParseObject team = coachWithTeam();
		// Without a stored team, the pull must ask the user to pick one.
		main.getSharedPreferences("Config", 0).edit().remove("team").commit();
		SavedPlays plays = openSavedPlays();
		pull(plays);
		// Waits until the team list dialog exists and its adapter has been filled by the
		// background query.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getListView() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter() != null);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.team_list), shadowOf(list).getTitle().toString());
		// Each list item is a HashMap that holds the team's objectId.
		assertEquals(team.getObjectId(), ((HashMap<?, ?>) list.getListView().getAdapter().getItem(0)).get("objectId"));
		// Picking the first item stores its objectId as the team in the Config preferences.
		shadowOf(list).clickOnItem(0);
		assertEquals(team.getObjectId(), plays.getSharedPreferences("Config", 0).getString("team", null));
	}

	@Test
	public void uploadWithoutTeamAsksToChooseOneAndStaysUnsynced() throws Exception {
		coachWithTeam();
		main.getSharedPreferences("Config", 0).edit().remove("team").commit();
		String name = unique("NoTeam");
		savePlay(name);
		// With no team stored, the upload stops at the choose-team toast and the play stays local
		// and unsynced.
		waitFor(() -> main.getString(R.string.choose_team).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Integer.valueOf(0), isSync(name));
		assertNull(uploaded(name));
	}

	@Test
	public void syncIsRefusedWhileAnUploadRuns() throws Exception {
		coachWithTeam();
		SavedPlays plays = openSavedPlays();
		// The flag is set by hand so the app sees an upload as running.
		PlayUploader.isUploading = true;
		pull(plays);
		assertEquals(main.getString(R.string.action_prohibited), ShadowToast.getTextOfLatestToast());
		// The pull is refused before any connecting or progress dialog is shown.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}
}
