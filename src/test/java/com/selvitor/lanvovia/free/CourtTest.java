/*
 * Robolectric tests of the court screen: the player and ball views, drawing, markers, full and
 * half court, steps, playback, the tools panel, saving on exit and the hints. Much of the state
 * lives in static fields of MainActivity, SportConfig and CourtControls, so each test calls
 * Harness.reset before building a new MainActivity, and tearDown cancels any play timer left
 * running. Input goes through real clicks and Harness.touch sequences on the real views. Results
 * are read back from those static fields and from the views' drawables.
 */
package com.selvitor.lanvovia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.selvitor.lanvovia.free.Harness.*;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lanvovia.coach.serializable.PlayerInfo;
import com.selvitor.lanvovia.model.Ball;
import com.selvitor.lanvovia.model.Spot;
import com.selvitor.lanvovia.teams.SportConfig;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 4: the court screen through MainActivity as it joins its layers, the top bar and the
 * tools panel (real buttons, touches on the real views, Settings.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class CourtTest {
	/**
	 * Kept so that a test can take the screen through pause, stop and destroy and then start a new
	 * one.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Harness.reset();
		main = start();
	}

	@After
	public void tearDown() {
		// A timer left over from a play test would keep firing into the next test.
		if (MainActivity.playTimer != null) {
			MainActivity.playTimer.cancel();
		}
	}

	/**
	 * setup takes the activity through create, start and resume, and idle runs what those steps
	 * posted.
	 */
	private MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller.get();
	}

	/** Drags a piece by (dx, dy) from its centre. */
	private static void drag(Ball ball, float dx, float dy) {
		// getPosX and getPosY give the piece's centre, so the touch lands on the piece, not beside
		// it.
		float x = ball.getPosX(), y = ball.getPosY();
		touch(ball, x, y, x + dx, y + dy);
	}

	/** Drags a piece by (dx, dy) from its centre as a finger does: a MOVE every 5 px. */
	private static void fingerDrag(Ball ball, float dx, float dy) {
		float x = ball.getPosX(), y = ball.getPosY();
		// One MOVE per 5 px of the longer side, and one more point for the start. For (30, 40):
		// ceil(40 / 5) = 8 moves, 9 points and 18 floats, each step adding 3.75 to x and 5 to y.
		int moves = (int) Math.ceil(Math.max(Math.abs(dx), Math.abs(dy)) / 5);
		float[] xy = new float[2 * moves + 2];
		for (int i = 0; i <= moves; i++) {
			xy[2 * i] = x + dx * i / moves;
			xy[2 * i + 1] = y + dy * i / moves;
		}
		touch(ball, xy);
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	/** Opens the tools panel, clicks one of its buttons and closes it again. */
	private void panel(int id) {
		click(R.id.more_btn);
		MainActivity.infoPanel.findViewById(id).performClick();
		click(R.id.more_btn);
	}

	private static Ball player(int i) {
		return MainActivity.playerLayer.getPlayerViews().get(i);
	}

	/**
	 * The resource id the court's background drawable was built from, which tells the full and
	 * half courts apart.
	 */
	private static int background() {
		return shadowOf(MainActivity.courtView.getBackground()).getCreatedFromResId();
	}

	private static int image(int id) {
		return shadowOf(((ImageButton) MainActivity.infoPanel.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Counts only Ball children, so the drawing layers at indexes 0 and 1 are left out.
	 */
	@Test
	public void mainScreenShowsCourtTeamsAndTopBar() {
		int balls = 0;
		for (int i = 0; i < MainActivity.courtView.getChildCount(); i++) {
			if (MainActivity.courtView.getChildAt(i) instanceof Ball) {
				balls++;
			}
		}
		// sport 1: 12 players a team and the game ball
		assertEquals(25, balls);
		assertEquals(12, MainActivity.playerLayer.getPlayerViews().size());
		assertEquals(13, MainActivity.playerLayer.getNumberViews().size());
		// The thirteenth number view is the game ball, type 1, after the twelve players.
		assertEquals(1, MainActivity.playerLayer.getNumberViews().get(12).getType());
		assertEquals("1", player(0).getNumber());
		assertSame(MainActivity.courtDrawView, MainActivity.courtView.getChildAt(0));
		assertSame(MainActivity.overlayView, MainActivity.courtView.getChildAt(1));
		assertEquals(R.drawable._full, background());
		for (int id : new int[] { R.id.menu_btn, R.id.play_btn, R.id.add_btn, R.id.delete_btn, R.id.back_btn,
				R.id.next_btn, R.id.more_btn }) {
			assertTrue(main.findViewById(id).hasOnClickListeners());
		}
		assertEquals(View.INVISIBLE, MainActivity.infoPanel.getVisibility());
	}

	@Test
	public void dragPlayerMovesItAndRecordsItsTrail() {
		Ball p = player(0);
		float x = p.getX(), y = p.getY();
		drag(p, 50, 80);
		assertEquals(x + 50, p.getX(), 0.01);
		assertEquals(y + 80, p.getY(), 0.01);
		assertEquals(1, p.getTrail().size());
		Spot trail = p.getTrail().get(0);
		assertEquals(2, trail.getPoints().size());
		// The trail stores centre positions: the view's new x plus the gap between its centre and
		// its x.
		assertEquals(x + 50 + p.getPosX() - p.getX(), trail.getPoints().get(1).getFirst(), 0.01);
	}

	@Test
	public void editNumberAndNameOfAPlayer() {
		Ball p = player(1);
		// A touch that starts and ends at the centre counts as a tap and opens the edit dialog.
		touch(p, p.getPosX(), p.getPosY(), p.getPosX(), p.getPosY());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText number = (EditText) dialog.findViewById(R.id.editnumber);
		EditText name = (EditText) dialog.findViewById(R.id.editname);
		assertEquals("2", number.getText().toString());
		// more than two characters: the field gets the player's number back
		number.setText("123");
		assertEquals("2", number.getText().toString());
		assertEquals("More than two characters", ShadowToast.getTextOfLatestToast());
		number.setText("17");
		name.setText(" Ann ");
		dialog.findViewById(R.id.doneButton).performClick();
		assertEquals("17", p.getNumber());
		// The name is trimmed of its spaces before it is stored.
		assertEquals("Ann", p.getName());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void drawLineInChosenColourAndStyle() {
		panel(R.id.color_red);
		panel(R.id.style_dotted_arrow);
		touch(MainActivity.courtDrawView, 40, 40, 120, 140);
		assertEquals(1, MainActivity.courtDrawView.getLines().size());
		Spot line = MainActivity.courtDrawView.getLines().get(0);
		assertEquals(0xffff0000, line.getColor());
		// Style 3 is the dotted arrow. It gets both a dash effect and an end cap.
		assertEquals(3, line.getStyle());
		assertNotNull(line.getPathEffect()); // dotted
		assertNotNull(line.getEndPath()); // arrow head
	}

	@Test
	public void aStrokeStartedBesideATapIsKept() {
		// A tap with no movement leaves no line. The stroke starting 5 px away is still drawn, and
		// it becomes the current line.
		touch(MainActivity.courtDrawView, 100, 100, 100, 100);
		assertEquals(0, MainActivity.courtDrawView.getLines().size());
		touch(MainActivity.courtDrawView, 105, 105, 150, 160, 200, 220);
		assertEquals(1, MainActivity.courtDrawView.getLines().size());
		assertSame(MainActivity.courtDrawView.getCurrentLine(), MainActivity.courtDrawView.getLines().get(0));
	}

	/** The court's drawing as the screen shows it on the second frame (the first paints the new stroke). */
	private static Bitmap drawing() {
		Bitmap shot = null;
		for (int frame = 0; frame < 2; frame++) {
			// A new bitmap each frame, so the one returned holds only what the second frame
			// painted.
			shot = Bitmap.createBitmap(SportConfig.fieldMarginX, SportConfig.fieldMarginY, Bitmap.Config.ARGB_8888);
			MainActivity.courtDrawView.draw(new Canvas(shot));
		}
		return shot;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aWhiteStrokeErasesWhatItCrosses() {
		touch(MainActivity.courtDrawView, 40, 100, 200, 100);
		// The first stroke is drawn in the default black.
		assertEquals(0xff000000, drawing().getPixel(120, 100));
		panel(R.id.color_white);
		touch(MainActivity.courtDrawView, 120, 40, 120, 180);
		Bitmap shot = drawing();
		// Where the white stroke crosses the black line, the pixel becomes fully transparent
		// rather than white. At x 60, off the white stroke, the line stays black.
		assertEquals(0, Color.alpha(shot.getPixel(120, 100)));
		assertEquals(0xff000000, shot.getPixel(60, 100));
	}

	@Test
	public void placeConesRefereesAndBallsAndTakeOneAway() {
		MarkerLayer markers = MainActivity.overlayView;
		// Each marker tool places one marker per tap and draws no line, and its panel image
		// switches to the active drawable.
		panel(R.id.cone_btn);
		assertEquals(R.drawable.cone_active, image(R.id.cone_btn));
		touch(MainActivity.courtDrawView, 100, 100, 100, 100);
		panel(R.id.referee_btn);
		touch(MainActivity.courtDrawView, 160, 100, 160, 100);
		panel(R.id.marker_btn);
		assertEquals(R.drawable.multiball_active, image(R.id.marker_btn));
		touch(MainActivity.courtDrawView, 200, 200, 200, 200);
		assertEquals(1, markers.getConeMarkers().size());
		assertEquals(1, markers.getRefereeMarkers().size());
		assertEquals(1, markers.getBallMarkers().size());
		assertEquals(3, markers.getChildCount());
		assertEquals(0, MainActivity.courtDrawView.getLines().size());

		// tapping a marker takes it away
		Ball cone = markers.getConeMarkers().get(0);
		// The touch uses the cone's own coordinates, so (5, 5) lies inside it.
		touch(cone, 5, 5, 5, 5);
		assertEquals(0, markers.getConeMarkers().size());
		assertEquals(2, markers.getChildCount());
	}

	@Test
	public void switchFullAndHalfCourtIsRefusedOnceStepsExist() {
		// With no steps the court can switch. The half court also sets SportConfig.isLocked, and
		// the full court clears it.
		panel(R.id.half_btn);
		assertTrue(SportConfig.isLocked);
		assertEquals(R.drawable._half, background());
		assertEquals(R.drawable.half_active, image(R.id.half_btn));
		panel(R.id.full_btn);
		assertFalse(SportConfig.isLocked);
		assertEquals(R.drawable._full, background());

		click(R.id.add_btn);
		// Once a step exists the switch is refused with a toast, and isLocked stays false.
		panel(R.id.half_btn);
		assertFalse(SportConfig.isLocked);
		assertEquals(main.getString(R.string.toast_change_court), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearRedrawResetCourtAndResetTools() {
		// Clear empties the lines. Redraw removes the markers and puts the players back where they
		// started.
		touch(MainActivity.courtDrawView, 40, 40, 120, 140);
		panel(R.id.clear_btn);
		assertEquals(0, MainActivity.courtDrawView.getLines().size());

		Ball p = player(0);
		float x = p.getX(), y = p.getY();
		panel(R.id.cone_btn);
		touch(MainActivity.courtDrawView, 100, 100, 100, 100);
		drag(p, 40, 40);
		panel(R.id.redraw_btn);
		assertEquals(0, MainActivity.overlayView.getConeMarkers().size());
		assertEquals(x, p.getX(), 0.01);
		assertEquals(y, p.getY(), 0.01);

		panel(R.id.half_btn);
		click(R.id.add_btn);
		// Reset court drops every step (SportConfig.playerCount and getStates both 0), unlocks the
		// court, shows the full court and hides delete.
		panel(R.id.reset_court_btn);
		assertEquals(0, SportConfig.playerCount);
		assertEquals(0, MainActivity.getStates().size());
		assertFalse(SportConfig.isLocked);
		assertEquals(R.drawable._full, background());
		assertEquals(View.INVISIBLE, MainActivity.deleteButton.getVisibility());

		// Reset tools brings back black, style 0, no active tool and the normal image for the
		// referee button.
		panel(R.id.color_green);
		panel(R.id.style_snake_arrow);
		panel(R.id.referee_btn);
		panel(R.id.reset_tools_btn);
		assertEquals(0xff000000, SportConfig.lineColor);
		assertEquals(0, SportConfig.lineStyle);
		assertEquals(-1, SportConfig.activeTool);
		assertFalse(SportConfig.markerToolActive);
		assertEquals(R.drawable.referee_normal, image(R.id.referee_btn));
	}

	@Test
	public void addStepStepBackAndForwardDeleteStep() {
		Ball p = player(0);
		float x = p.getX(), y = p.getY();
		drag(p, 30, 0);
		click(R.id.add_btn);
		// SportConfig.playerCount follows the number of added steps, and SportConfig.markerStyle
		// the step on show, counted from 1.
		assertEquals(1, SportConfig.playerCount);
		assertEquals(View.VISIBLE, MainActivity.deleteButton.getVisibility());
		drag(p, 0, 40);
		click(R.id.add_btn);
		assertEquals(2, SportConfig.playerCount);
		assertEquals(2, SportConfig.markerStyle);

		click(R.id.back_btn);
		assertEquals(1, SportConfig.markerStyle);
		assertEquals(y, p.getY(), 1);
		click(R.id.next_btn);
		assertEquals(2, SportConfig.markerStyle);
		assertEquals(y + 40, p.getY(), 1);

		// Deleting shows the step before, and deleting the last one returns the player to where it
		// stood before any step.
		click(R.id.delete_btn);
		assertEquals(1, SportConfig.playerCount);
		assertEquals(y, p.getY(), 1);
		click(R.id.delete_btn);
		assertEquals(0, SportConfig.playerCount);
		assertEquals(View.INVISIBLE, MainActivity.deleteButton.getVisibility());
		assertEquals(x, p.getX(), 0.01); // back at its start
	}

	@Test
	public void backFromPausedStepOneThenDeleteRemovesStepOne() throws Exception {
		Ball p = player(0);
		drag(p, 30, 0);
		click(R.id.add_btn);
		drag(p, 0, 40);
		click(R.id.add_btn);
		// Kept so the test can check that the old second step has moved up to index 0 after the
		// delete.
		Object second = MainActivity.stateHistory.get(1);
		// paused on step 1, back, then delete: step 1 goes
		click(R.id.play_btn);
		waitFor(() -> SportConfig.markerStyle == 2);
		click(R.id.play_btn);
		click(R.id.back_btn);
		click(R.id.delete_btn);
		assertEquals(1, SportConfig.playerCount);
		assertSame(second, MainActivity.stateHistory.get(0));
	}

	@Test
	public void playAndPauseTheSteps() throws Exception {
		// home #1 and away #5 dragged in each of three steps
		Ball home = player(0), away = MainActivity.playerLayer.getNumberViews().get(4);
		for (int step = 0; step < 3; step++) {
			fingerDrag(home, 30, 40);
			fingerDrag(away, -40, 30);
			click(R.id.add_btn);
		}
		// In PlayerInfo the away players follow the home players, so away #5 sits at half of
		// MainActivity.playerCount plus 4. For example, a count of 24 gives index 16.
		int a = MainActivity.playerCount / 2 + 4;

		click(R.id.play_btn);
		assertTrue(MainActivity.isPlaying);
		assertEquals(R.drawable.pause, shadowOf(MainActivity.playButton.getDrawable()).getCreatedFromResId());
		// the timer shows step 1 at once; the test runs its later turns itself
		waitFor(() -> SportConfig.markerStyle == 2);
		// The timer is stopped, and playTask is run by hand for steps 2 and 3. A fourth run finds
		// no more steps and ends the play.
		MainActivity.playTimer.cancel();
		for (int step = 0; step < 3; step++) {
			if (step > 0) {
				MainActivity.playTask.run();
			}
			idle();
			// after its trail, each player rests on its step's saved position, as back and next show it
			PlayerInfo info = MainActivity.stateHistory.get(step).getPlayerInfo();
			assertEquals(info.getX()[0], home.getX(), 0.01);
			assertEquals(info.getY()[0], home.getY(), 0.01);
			assertEquals(info.getX()[a], away.getX(), 0.01);
			assertEquals(info.getY()[a], away.getY(), 0.01);
		}
		// This fourth run ends the play and brings back the play image.
		MainActivity.playTask.run();
		idle();
		assertFalse(MainActivity.isPlaying);
		assertEquals(R.drawable.play, shadowOf(MainActivity.playButton.getDrawable()).getCreatedFromResId());

		// played again from step 1 and paused: next shows the step after the shown one
		click(R.id.play_btn);
		waitFor(() -> SportConfig.markerStyle == 2);
		click(R.id.play_btn);
		assertFalse(MainActivity.isPlaying);
		assertEquals(R.drawable.play, shadowOf(MainActivity.playButton.getDrawable()).getCreatedFromResId());
		click(R.id.next_btn);
		assertEquals(2, SportConfig.markerStyle);
		assertEquals(MainActivity.stateHistory.get(1).getPlayerInfo().getY()[0], home.getY(), 0.01);
	}

	@Test
	public void showAndHideToolsPanel() {
		// The same button shows and hides the panel.
		click(R.id.more_btn);
		assertEquals(View.VISIBLE, MainActivity.infoPanel.getVisibility());
		click(R.id.more_btn);
		assertEquals(View.INVISIBLE, MainActivity.infoPanel.getVisibility());
		// a touch on the court while the panel shows only hides it
		click(R.id.more_btn);
		touch(MainActivity.courtDrawView, 40, 40, 120, 140);
		assertEquals(View.INVISIBLE, MainActivity.infoPanel.getVisibility());
		assertEquals(0, MainActivity.courtDrawView.getLines().size());
	}

	@Test
	public void secondBackPressSavesAndNextStartRestores() {
		// The file sits in the app's private files directory and is written only when the app
		// exits.
		File saved = main.getFileStreamPath("Settings.txt");
		Ball p = player(2);
		drag(p, 20, 30);
		float x = p.getX(), y = p.getY();
		panel(R.id.color_blue);
		touch(MainActivity.courtDrawView, 40, 40, 120, 140);
		panel(R.id.cone_btn);
		touch(MainActivity.courtDrawView, 150, 150, 150, 150);
		panel(R.id.half_btn);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(saved.exists()); // the first press only warns
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		// The second press saves and then kills the process, which ShadowProcess records instead
		// of doing.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(saved.exists());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		controller.pause().stop().destroy();
		// Cleared by hand so that only the restore can set it back to true.
		SportConfig.isLocked = false;
		start();
		Ball restored = player(2);
		// Restored positions are whole numbers, so the check uses the truncated values.
		assertEquals((int) x, restored.getX(), 0.01);
		assertEquals((int) y, restored.getY(), 0.01);
		assertEquals(0xff0000ff, MainActivity.courtDrawView.getLines().get(0).getColor());
		assertEquals(1, MainActivity.overlayView.getConeMarkers().size());
		assertTrue(SportConfig.isLocked);
	}

	@Test
	public void firstRunHintShowsOnceAndATouchDismissesIt() {
		assertEquals(View.VISIBLE, MainActivity.hintView.getVisibility());
		// A touch anywhere on the hint hides it, and the next start remembers that the hint was
		// seen.
		touch(MainActivity.hintView, 10, 10, 10, 10);
		assertEquals(View.INVISIBLE, MainActivity.hintView.getVisibility());
		controller.pause().stop().destroy();
		start();
		assertEquals(View.INVISIBLE, MainActivity.hintView.getVisibility());
	}

	// rules the jobs rest on

	@Test
	public void createPlayHintStepsThroughItsImagesThenEnds() {
		// From step 1, each touch moves one image on, up to 6. The seventh touch hides the hint
		// and ends the tutorial.
		SportConfig.hintStep = 1;
		CourtControls.tutorialActive = true;
		MainActivity.hintView.setVisibility(View.VISIBLE);
		for (int step = 2; step <= 6; step++) {
			touch(MainActivity.hintView, 10, 10, 10, 10);
			assertEquals(step, SportConfig.hintStep);
		}
		touch(MainActivity.hintView, 10, 10, 10, 10);
		assertEquals(View.INVISIBLE, MainActivity.hintView.getVisibility());
		assertFalse(CourtControls.tutorialActive);
	}

	@Test
	public void ballDroppedNearAPlayerIsAttachedBesideIt() {
		Ball p = player(3);
		Ball ball = MainActivity.playerLayer.getNumberViews().get(12);
		// Dropped on the player's centre, the ball is attached and placed SportConfig.zoomLevel to
		// the right of the player's x.
		touch(ball, ball.getPosX(), ball.getPosY(), p.getPosX(), p.getPosY());
		assertTrue(p.isAttached());
		assertSame(ball, p.getAttachedBall());
		assertEquals(p.getX() + SportConfig.zoomLevel, ball.getX(), 0.01);
		// dragged away again: released
		drag(ball, 0, 200);
		assertFalse(p.isAttached());
		assertNull(p.getAttachedBall());
	}

	@Test
	public void deletingLastStepOfHalfCourtPlayShowsFullCourt() {
		// Deleting the only step of a half-court play also unlocks the court and shows the full
		// court again.
		panel(R.id.half_btn);
		click(R.id.add_btn);
		click(R.id.delete_btn);
		assertFalse(SportConfig.isLocked);
		assertEquals(R.drawable._full, background());
	}

	@Test
	public void markerToolTappedAgainIsCleared() {
		// A second tap on the active marker tool turns it off, so the next court tap places
		// nothing.
		panel(R.id.cone_btn);
		panel(R.id.cone_btn);
		assertEquals(-1, SportConfig.activeTool);
		touch(MainActivity.courtDrawView, 100, 100, 100, 100);
		assertEquals(0, MainActivity.overlayView.getConeMarkers().size());
	}
}
