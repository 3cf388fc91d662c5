/*
 * Drives the saved-plays screen through Robolectric. Setup stores three plays through
 * MainActivity's database helper, clicks the menu's view-all button and builds SavedPlays from the
 * intent that click started. The tests then read rows straight from the adapter of the
 * pull-to-refresh ListView. Helpers shift positions past the header row, collect the names in
 * on-screen order, and open a row's settings menu to pick one action. The tests cover search
 * filtering, closing, loading a play, rename conflicts, delete, and the login prompt that a
 * pull-down raises when nobody is logged in.
 */
package com.selvitor.lanvovia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 5: the saved plays screen, opened from the menu's "view all" button: list, search, load,
 * rename, delete, close, and the pull-down that starts a team sync.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedPlaysTest {
	private MainActivity main;
	private Intent intent;
	private SavedPlays plays;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		// MainActivity's database helper and menu view are reached statically below, so shared
		// state is reset before this test's MainActivity is built.
		Harness.reset();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The list shows these newest first: Zone Trap, Zone, Press. Two of the names contain
		// "Zone", which the search test relies on.
		for (String name : new String[] {"Press", "Zone", "Zone Trap"}) {
			MainActivity.getDatabaseHelper().createPlay(name);
		}
		MainActivity.menuView.findViewById(R.id.viewall_plays_btn).performClick();
		// Robolectric only records the activity that the button started, so its intent is replayed
		// into a separately built SavedPlays.
		intent = shadowOf(main).getNextStartedActivityForResult().intent;
		plays = Robolectric.buildActivity(SavedPlays.class, intent).setup().get();
		// Lets posted main-thread work finish before the adapter is read.
		Harness.idle();
		list = (ListView) plays.findViewById(R.id.pullToRefreshList);
	}

	private View row(int position) {
		// Position 0 is the pull-down header.
		return list.getAdapter().getView(position + 1, null, list);
	}

	private List<String> names() {
		List<String> names = new ArrayList<String>();
		// The count includes the header: with three plays it is 4, so i runs 0 to 2.
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			names.add(((TextView) row(i).findViewById(R.id.playname)).getText().toString());
		}
		return names;
	}

	/**
	 * The settings icon inflates a per-row menu into plays.inflatedView, and the chosen button is
	 * found there. The latest dialog is the rename prompt for rename; for delete the caller
	 * ignores it.
	 */
	private AlertDialog rowMenu(View row, int button) {
		row.findViewById(R.id.playsetting).performClick();
		plays.inflatedView.findViewById(button).performClick();
		Harness.idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void listsSearchesAndCloses() {
		assertEquals(List.of("Zone Trap", "Zone", "Press"), names());
		// Both names containing "Zone" stay after the search. Their order is not asserted.
		plays.searchEdit.setText("Zone");
		assertEquals(2, names().size());
		assertTrue(names().containsAll(List.of("Zone", "Zone Trap")));
		plays.searchEdit.setText("");
		assertEquals(3, names().size());

		// The back button closes with result code 1, the same code that loading a play returns.
		plays.findViewById(R.id.backup).performClick();
		assertTrue(plays.isFinishing());
		assertEquals(1, shadowOf(plays).getResultCode());
	}

	@Test
	public void tappingAPlayLoadsItAndReturns() {
		MainActivity.clearStates();
		// row(2) is "Press", which sits at list position 3 once the header is counted.
		list.performItemClick(row(2), 3, 0);
		Harness.idle();
		// States were cleared just above, so exactly one state means the tapped play was loaded.
		assertEquals(1, MainActivity.getStates().size());
		assertTrue(plays.isFinishing());
		assertEquals(1, shadowOf(plays).getResultCode());
		assertFalse(MainActivity.menuView.isShown());
	}

	@Test
	public void renamesUnlessTheNameIsTakenAndDeletes() {
		// The rename dialog's view is an EditText prefilled with the row's current name.
		AlertDialog dialog = rowMenu(row(2), R.id.play_rename_btn);
		EditText input = (EditText) shadowOf(dialog).getView();
		assertEquals("Press", input.getText().toString());
		// "Zone" already belongs to another play, so the rename is refused with a toast and the
		// list is unchanged.
		input.setText("Zone");
		MenuTest.press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.name_already_exist), ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("Zone Trap", "Zone", "Press"), names());

		dialog = rowMenu(row(2), R.id.play_rename_btn);
		((EditText) shadowOf(dialog).getView()).setText("Trap");
		MenuTest.press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("Zone Trap", "Zone", "Trap"), names());

		// row(0) is "Zone Trap". No dialog button is pressed, so the delete button removes the
		// play at once.
		rowMenu(row(0), R.id.play_delete_btn);
		assertEquals(List.of("Zone", "Trap"), names());
	}

	@Test
	public void pullingTheListDownAsksALoggedOutUserToLogIn() {
		// Down near the top at y=5, then a move and release at y=400: a 395-pixel pull that starts
		// the sync. With no user logged in, this raises the login prompt.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, 400, 0));
		Harness.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(plays.getString(R.string.login_account), shadowOf(dialog).getMessage().toString());
		MenuTest.press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(plays).getNextStartedActivity().getComponent().getClassName());
	}
}
