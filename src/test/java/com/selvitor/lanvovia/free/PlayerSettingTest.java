/*
 * Robolectric tests drive the board activity into the player settings screen and check that each
 * control there changes the static SportConfig values and the balls on the court. Each test calls
 * Harness.reset, starts MainActivity, clicks its playersetting button, then builds PlayerSetting
 * from the intent that click started. Popups, dialogs, toasts and started intents are read back
 * through Robolectric shadows. The court tests go on into ChangeCourtActivity. The pack tests
 * point a system property at a temp folder of apk files, install fake packages with version codes,
 * and expect an installer intent for the outdated one.
 */
package com.selvitor.lanvovia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.selvitor.lanvovia.free.Harness.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvitor.lanvovia.model.Ball;
import com.selvitor.lanvovia.model.Spot;
import com.selvitor.lanvovia.teams.SportConfig;
import com.selvitor.lanvovia.wheelview.WheelView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 7: the player settings screen opened from the menu's playersetting button, the court theme
 * screen it starts, and the update of outdated sport packs (S3 stand-in folder).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingTest {
	/**
	 * The board activity, built by start and reused by the tests to press its buttons after
	 * settings change.
	 */
	private MainActivity main;
	/**
	 * The settings screen under test, set only by openSettings.
	 */
	private PlayerSetting setting;
	/**
	 * The value the folder property had before the test, so tearDown can put it back after
	 * s3Folder() overwrites it.
	 */
	private String s3Folder;

	@Before
	public void setUp() throws Exception {
		Harness.reset();
		s3Folder = System.getProperty("lanvovia.s3.dir");
	}

	@After
	public void tearDown() {
		// A null value means the property was unset, and System.setProperty rejects a null value,
		// so it is cleared instead.
		if (s3Folder == null) {
			System.clearProperty("lanvovia.s3.dir");
		} else {
			System.setProperty("lanvovia.s3.dir", s3Folder);
		}
		// playTimer is static, so a timer started by one test would outlive its activity and run
		// into the next.
		if (MainActivity.playTimer != null) {
			MainActivity.playTimer.cancel();
		}
	}

	private void start() {
		// setup() takes the activity through create, start, postCreate, resume and visible, so its
		// views and click handlers exist.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	/** Starts the board and opens PlayerSetting with the menu's playersetting button. */
	private void openSettings() {
		start();
		main.findViewById(R.id.playersetting).performClick();
		// Request code 5 is the one the board uses for this screen, and building from the same
		// intent passes any extras it carries into PlayerSetting.
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(5, started.requestCode);
		setting = Robolectric.buildActivity(PlayerSetting.class, started.intent).setup().get();
		idle();
	}

	/**
	 * Tests read the colour grid and the number wheel from the latest popup, right after the click
	 * that shows it.
	 */
	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Images are compared by the R.drawable id that the drawable was loaded from.
	 */
	private static int resId(android.graphics.drawable.Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static int icon(Ball ball) {
		return resId(((ImageView) ball.getIconView()).getDrawable());
	}

	/**
	 * Counts visible balls among the first count entries, so count must not exceed the list's
	 * size.
	 */
	private static int onCourt(List<Ball> balls, int count) {
		int visible = 0;
		for (int i = 0; i < count; i++) {
			if (balls.get(i).isVisible()) {
				visible++;
			}
		}
		return visible;
	}

	/**
	 * populateItems lays out the adapter's rows, and getChildAt takes an index relative to the
	 * first visible position, so the list position is converted.
	 */
	private View row(int position) {
		ListView list = (ListView) setting.findViewById(R.id.player_list);
		shadowOf(list).populateItems();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** A finger's double tap on a row: DOWN and UP twice, 400 ms apart. */
	private void doubleTap(int position) {
		ListView list = (ListView) setting.findViewById(R.id.player_list);
		View row = row(position);
		for (int tap = 0; tap < 2; tap++) {
			// Touches the middle of the row, in list coordinates, at half the list's width.
			touch(list, list.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
			// The looper clock moves 400 ms after each tap, so both taps are 400 ms apart as the
			// finger would make them.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		}
	}

	@Test
	public void labelsTurnOnAndOffAndAreKeptOnExit() {
		openSettings();
		ImageView labels = (ImageView) setting.findViewById(R.id.labels_btn);
		// Labels start off: the flag is false and the button shows the off image.
		assertFalse(SportConfig.showLabels);
		assertEquals(R.drawable.off, resId(labels.getDrawable()));
		labels.performClick();
		assertTrue(SportConfig.showLabels);
		assertEquals(R.drawable.on, resId(labels.getDrawable()));

		// leaving the board (back twice) keeps the choice for the next start
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Both presses go to the board, and the test then expects the choice stored as
		// isAttachBall in the Config preferences.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.getSharedPreferences("Config", Context.MODE_PRIVATE).getBoolean("isAttachBall", false));

		// The settings view still responds after the back presses, and a further click turns
		// labels off again.
		labels.performClick();
		assertFalse(SportConfig.showLabels);
		assertEquals(R.drawable.off, resId(labels.getDrawable()));
	}

	@Test
	public void autosaveTurnsOffAndOnAndResetsThePlayers() {
		openSettings();
		Ball player = setting.balls.get(0);
		// A non-null trail lets the test see autosave-off reset the player's trail to null.
		player.setTrail(new ArrayList<Spot>());
		View autosave = setting.findViewById(R.id.autosave_btn);
		assertEquals(R.drawable.on, resId(autosave.getBackground()));
		autosave.performClick();
		assertFalse(SportConfig.autoSave);
		assertEquals(R.drawable.off, resId(autosave.getBackground()));
		assertNull(player.getTrail());
		autosave.performClick();
		assertTrue(SportConfig.autoSave);
		assertEquals(R.drawable.on, resId(autosave.getBackground()));
	}

	@Test
	public void speedSetsThePlayInterval() {
		openSettings();
		SeekBar speed = (SeekBar) setting.findViewById(R.id.speed_seekbar);
		assertEquals(2, speed.getProgress());
		// Higher progress gives a shorter interval: 10 gives 500 ms and 1 gives 5000 ms.
		speed.setProgress(10);
		assertEquals(500, SportConfig.timeoutMillis);
		speed.setProgress(1);
		assertEquals(5000, SportConfig.timeoutMillis);
		// play runs only with an interval: 0 keeps it from starting
		speed.setProgress(0);
		assertEquals(0, SportConfig.timeoutMillis);
		// Two players are added before play is pressed, so the board has players while the
		// interval is 0.
		main.findViewById(R.id.add_btn).performClick();
		main.findViewById(R.id.add_btn).performClick();
		main.findViewById(R.id.play_btn).performClick();
		assertFalse(MainActivity.isPlaying);
	}

	@Test
	public void teamColoursArePickedForThePlayersOnTheCourt() {
		openSettings();
		setting.homeLabel.performClick();
		GridView grid = (GridView) popup().getContentView().findViewById(R.id.colorGrid);
		assertEquals(10, grid.getCount());
		// Position and id are both 5; item 5 is expected to colour every home ball blue.
		grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
		assertFalse(popup().isShowing());
		for (Ball ball : setting.balls) {
			assertEquals(R.drawable.blue, icon(ball));
		}
		// The chosen colour appears as one ImageSpan within the first 10 characters of the home
		// label.
		assertEquals(1, ((Spanned) setting.homeLabel.getText()).getSpans(0, 10, ImageSpan.class).length);

		setting.awayLabel.performClick();
		grid = (GridView) popup().getContentView().findViewById(R.id.colorGrid);
		grid.performItemClick(grid.getAdapter().getView(7, null, grid), 7, 7);
		// Indexes awayBalls by balls.size(), so the away list must be at least as long as the home
		// list.
		for (int i = 0; i < setting.balls.size(); i++) {
			assertEquals(R.drawable.yellow, icon(setting.awayBalls.get(i)));
		}
		// Picking the away colour leaves home players blue.
		assertEquals(R.drawable.blue, icon(setting.balls.get(0)));
	}

	@Test
	public void wheelSetsHowManyPlayersAreOnTheCourt() {
		openSettings();
		int players = setting.balls.size();
		int home = onCourt(setting.balls, players);
		int away = onCourt(setting.awayBalls, players);
		assertEquals("Home:" + home, setting.homeCountView.getText().toString());

		setting.homeCountView.performClick();
		WheelView wheel = (WheelView) popup().getContentView().findViewById(R.id.numberList);
		// The wheel opens at the current count, so item index equals player count, with item 0
		// meaning none.
		assertEquals(home, wheel.getCurrentItem());
		// Needs at least 2 home players on court; OK then hides two, e.g. 5 becomes 3 and the
		// label reads Home:3.
		wheel.setCurrentItem(home - 2);
		setting.okButton.performClick();
		assertEquals(home - 2, onCourt(setting.balls, players));
		assertEquals("Home:" + (home - 2), setting.homeCountView.getText().toString());

		setting.awayCountView.performClick();
		wheel = (WheelView) popup().getContentView().findViewById(R.id.numberList);
		// away + 3 must stay within the player count, since onCourt only counts the first players
		// entries.
		wheel.setCurrentItem(away + 3);
		setting.okButton.performClick();
		assertEquals(away + 3, onCourt(setting.awayBalls, players));
		assertEquals("Away:" + (away + 3), setting.awayCountView.getText().toString());

		// cancel leaves the court as it is
		setting.awayCountView.performClick();
		wheel = (WheelView) popup().getContentView().findViewById(R.id.numberList);
		wheel.setCurrentItem(0);
		setting.cancelButton.performClick();
		assertEquals(away + 3, onCourt(setting.awayBalls, players));
	}

	@Test
	public void doubleTapInTheListHidesAndShowsAPlayer() {
		openSettings();
		Ball first = setting.balls.get(0);
		int home = setting.homeCount;
		assertTrue(first.isVisible());
		doubleTap(0);
		assertFalse(first.isVisible());
		// A hidden player is moved off the court to x = -500.
		assertEquals(-500f, first.getX(), 0.01);
		assertEquals("Home:" + (home - 1), setting.homeCountView.getText().toString());
		doubleTap(0);
		assertTrue(first.isVisible());
		// A shown player returns to 60 scaled by scaleX and truncated, e.g. a scale of 1.5 gives
		// 90.
		assertEquals((int) (60 * TeamFormation.scaleX), first.getX(), 0.01);
		assertEquals(home, setting.homeCount);

		// single taps on two rows toggle nothing
		ListView list = (ListView) setting.findViewById(R.id.player_list);
		// Taps on two different rows in a row must not count as a double tap on either.
		list.performItemClick(row(1), 1, 1);
		list.performItemClick(row(0), 0, 0);
		assertTrue(first.isVisible());
		assertTrue(setting.balls.get(1).isVisible());
	}

	@Test
	public void nameAndNumberAreEditedInTheList() {
		openSettings();
		View row = row(1);
		row.findViewById(R.id.playerbutton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText number = (EditText) dialog.findViewById(R.id.editnumber);
		EditText name = (EditText) dialog.findViewById(R.id.editname);
		// Row 1 is the second player, whose number shows as 2.
		assertEquals("2", number.getText().toString());

		// more than two characters are refused: the field gets the row's number back
		number.setText("123");
		// A third character is rejected: the field is set back to the row's number and a toast
		// explains why.
		assertEquals("2", number.getText().toString());
		assertEquals("More than two characters", ShadowToast.getTextOfLatestToast());

		number.setText("23");
		name.setText("Ann");
		// Done writes both fields into the ball and into the same row views fetched before the
		// dialog opened.
		dialog.findViewById(R.id.doneButton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("23", setting.balls.get(1).getNumber());
		assertEquals("Ann", setting.balls.get(1).getName());
		assertEquals("23", ((TextView) row.findViewById(R.id.numlable)).getText().toString());
		assertEquals("Ann", ((TextView) row.findViewById(R.id.displayname)).getText().toString());

		// cancel keeps the player as it is
		row.findViewById(R.id.playerbutton).performClick();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editname)).setText("Bob");
		// Cancel drops the typed name Bob.
		dialog.findViewById(R.id.cancelButton).performClick();
		assertEquals("Ann", setting.balls.get(1).getName());
	}

	/** Opens ChangeCourtActivity from the change court button and confirms the given court. */
	private ChangeCourtActivity pickCourt(int court) {
		setting.findViewById(R.id.change_court_btn).performClick();
		ShadowActivity.IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();
		// Request code 1 marks the court screen's result for PlayerSetting.
		assertEquals(1, started.requestCode);
		ActivityController<ChangeCourtActivity> controller = Robolectric.buildActivity(ChangeCourtActivity.class,
				started.intent).setup();
		ChangeCourtActivity courts = controller.get();
		((Gallery) courts.findViewById(R.id.court_gallery)).setSelection(court);
		idle();
		courts.findViewById(R.id.court_confirm_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm message is "Select " plus the court's entry in courtNames.
		assertEquals("Select " + courts.courtNames[court], shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Activity.RESULT_OK, shadowOf(courts).getResultCode());
		assertTrue(courts.isFinishing());
		return courts;
	}

	@Test
	public void courtThemeChangesBetweenFullCourtAndSideline() {
		openSettings();
		pickCourt(1);
		// Index 1 is the sideline court and index 0 the full court, each with its own background
		// on the board's court view.
		assertEquals("Out of Bound", SportConfig.courtType);
		assertEquals(R.drawable._sidelinefull, resId(MainActivity.courtView.getBackground()));
		pickCourt(0);
		assertEquals("Default", SportConfig.courtType);
		assertEquals(R.drawable._full, resId(MainActivity.courtView.getBackground()));

		// back closes the court screen without a change
		setting.findViewById(R.id.change_court_btn).performClick();
		ChangeCourtActivity courts = Robolectric
				.buildActivity(ChangeCourtActivity.class, shadowOf(setting).getNextStartedActivityForResult().intent)
				.setup().get();
		((Gallery) courts.findViewById(R.id.court_gallery)).setSelection(1);
		idle();
		courts.findViewById(R.id.backup).performClick();
		// The back button finishes with result 1, RESULT_FIRST_USER, rather than RESULT_OK, and
		// the court type stays Default.
		assertEquals(1, shadowOf(courts).getResultCode());
		assertEquals("Default", SportConfig.courtType);
	}

	/** Installs a fake sport pack, and puts an apk of the given key in the S3 stand-in's folder. */
	private static void pack(int sport, int versionCode) throws Exception {
		PackageInfo info = new PackageInfo();
		// The package name is the base name plus the sport number, e.g. sport 2 gives
		// com.selvitor.lanvovia2.
		info.packageName = "com.selvitor.lanvovia" + sport;
		info.versionCode = versionCode;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		// The apk is named by sportKeys[sport - 1] under the bucket folder, so sport 2 uses the
		// second key.
		File apk = new File(System.getProperty("lanvovia.s3.dir"),
				SportConfig.bucketName + "/" + SportConfig.sportKeys[sport - 1] + ".apk");
		apk.getParentFile().mkdirs();
		// The text "apk of N" lets a test tell which pack's file reached the installer.
		Files.write(apk.toPath(), ("apk of " + sport).getBytes("UTF-8"));
	}

	private static void s3Folder() throws Exception {
		// Each call makes a fresh temp folder, so files from earlier tests are not seen.
		System.setProperty("lanvovia.s3.dir", Files.createTempDirectory("s3").toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// AsyncTasks run inline on the calling thread, so a download finishes before start or the
		// click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The next installer intent the context started, and the file it hands over. */
	private static File installed(Intent intent) throws Exception {
		assertNotNull(intent);
		// The installer is asked through ACTION_VIEW with the Android package MIME type, and the
		// data path names the handed-over file.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		return new File(intent.getData().getPath());
	}

	@Test
	public void outdatedSportPackIsDownloadedAndHandedToTheInstaller() throws Exception {
		s3Folder();
		// Version 1 is outdated and minPackVersion is current, so only pack 2 is expected to be
		// updated; this needs minPackVersion above 1.
		pack(2, 1);
		pack(3, SportConfig.minPackVersion);
		start();
		File apk = installed(shadowOf(main).getNextStartedActivity());
		assertEquals("soccer.apk", apk.getName());
		assertEquals("apk of 2", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		// The dialog shown for the update is closed once the file is handed over.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// the pack that is up to date is left alone
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void changeCourtUpdatesTheOutdatedPackOfTheCurrentSport() throws Exception {
		openSettings();
		// The folder is set only after the board has started, so the update is triggered by the
		// change court click.
		s3Folder();
		pack(2, 1);
		// Sport 2 and its package context make the installed pack 2 the current sport.
		SportConfig.selectedSport = 2;
		MainActivity.sportContext = setting.createPackageContext("com.selvitor.lanvovia2", 0);
		setting.findViewById(R.id.change_court_btn).performClick();
		idle();
		// The installer intent comes from the settings screen, not the board.
		assertEquals("soccer.apk", installed(shadowOf(setting).getNextStartedActivity()).getName());
	}
}
