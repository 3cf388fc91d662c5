/*
 * Robolectric tests that press the side menu's own views on a freshly built MainActivity. They
 * check the results on SportConfig and MainActivity statics, on the PlayInfo table, and on started
 * intents, dialogs and toasts. Every helper that clicks also idles the main looper, so posted work
 * has finished before the next assertion. Saving goes through the same name popup a user sees, so
 * the blank-name, taken-name and rating rules are tested through the real path.
 */
package com.selvitor.lanvovia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.selvitor.lanvovia.free.Harness.*;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvitor.lanvovia.teams.SportConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 5: the side menu's jobs from its own buttons (sport wheel, newest plays, load, rename,
 * delete, save, tutorials, support, rating).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private MainActivity main;
	/**
	 * The activity's menu helper, read after setup so it belongs to the activity under test.
	 */
	private SportPanel panel;

	@Before
	public void setUp() throws Exception {
		// Reset must come before the activity is built, since the activity starts from these
		// statics.
		Harness.reset();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		panel = MainActivity.menuHelper;
		idle();
	}

	private void click(int id) {
		MainActivity.menuView.findViewById(id).performClick();
		idle();
	}

	/**
	 * Registers a package whose name is the app's base package with the sport number appended. For
	 * sport 3 that is com.selvitor.lanvovia3, which the wheel then finds as installed.
	 */
	static void install(Context context, int sport) {
		PackageInfo pack = new PackageInfo();
		pack.packageName = "com.selvitor.lanvovia" + sport;
		pack.applicationInfo = new ApplicationInfo();
		pack.applicationInfo.packageName = pack.packageName;
		// The pack's resources are this app's own resources.
		pack.applicationInfo.sourceDir = context.getApplicationInfo().sourceDir;
		pack.applicationInfo.publicSourceDir = context.getApplicationInfo().publicSourceDir;
		shadowOf(context.getPackageManager()).installPackage(pack);
	}

	/**
	 * DOWN, MOVE and UP at x 10, 50 ms apart, then an idle so posted scroll work runs before the
	 * wheel's item is read.
	 */
	static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
		idle();
	}

	/**
	 * which is a DialogInterface button constant such as BUTTON_POSITIVE.
	 */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	private ListView menuList() {
		return (ListView) MainActivity.menuView.findViewById(R.id.plays_list);
	}

	private String row(int position) {
		ListAdapter adapter = menuList().getAdapter();
		// A new row is inflated for the position with no recycled view, so the text read is what
		// the adapter gives now.
		View row = adapter.getView(position, null, menuList());
		return ((TextView) row.findViewById(R.id.playname)).getText().toString();
	}

	/**
	 * Counts rows in PlayInfo directly, because the menu list may show fewer plays than the table
	 * holds.
	 */
	private int plays() {
		try (Cursor cursor = MainActivity.getDatabaseHelper().getReadableDatabase()
				.rawQuery("select name from PlayInfo", null)) {
			return cursor.getCount();
		}
	}

	/** Saves through the menu's save button and the popup's name field. */
	private void save(String name) {
		click(R.id.save_play_btn);
		// The latest popup window is the name popup that the save button just opened.
		PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.newplayView)).setText(name);
		popup.getContentView().findViewById(R.id.newplayButton).performClick();
		idle();
	}

	@Test
	public void menuButtonOpensAndClosesTheMenu() {
		// The menu starts hidden after setup, and each press of menu_btn flips its shown state.
		assertFalse(MainActivity.menuView.isShown());
		main.findViewById(R.id.menu_btn).performClick();
		assertTrue(MainActivity.menuView.isShown());
		main.findViewById(R.id.menu_btn).performClick();
		assertFalse(MainActivity.menuView.isShown());
	}

	@Test
	public void wheelSwitchesToAnInstalledPackOrOpensTheShop() {
		// Only sport 3 gets a pack, so sport 2 below has none.
		install(main, 3);
		click(R.id.sport_linearlayout);
		assertTrue(panel.teamPopup.isShowing());
		assertEquals(0, panel.sportWheel.getCurrentItem());
		// Dragging up by two rows moves the wheel to sport 3; the OK button then reads "open".
		int rowHeight = panel.sportWheel.getChildAt(2).getMeasuredHeight();
		// With a row height of 40, the finger goes from 300 to 219, which is two rows and one more
		// pixel upward.
		drag(panel.sportWheel, 300, 300 - 2 * rowHeight - 1);
		assertEquals(2, panel.sportWheel.getCurrentItem());
		assertEquals(main.getString(R.string.open), panel.okButton.getText().toString());
		panel.okButton.performClick();
		idle();
		// Wheel index 2 means sport 3. sportNames is zero-based, so its index 2 holds the title
		// shown in the menu.
		assertEquals(3, SportConfig.selectedSport);
		assertEquals(SportConfig.sportNames[2], ((TextView) MainActivity.menuView
				.findViewById(R.id.sport_title)).getText().toString());
		assertFalse(panel.teamPopup.isShowing());

		// Sport 2 has no pack: the shop opens for it and the sport stays.
		click(R.id.sport_linearlayout);
		// Index 1 is sport 2, which has no installed pack.
		panel.sportWheel.setCurrentItem(1);
		panel.okButton.performClick();
		// The shop is started for a result, and its "sportname" extra carries the sport number 2.
		Intent shop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(2, shop.getIntExtra("sportname", 0));
		assertEquals(3, SportConfig.selectedSport);
	}

	@Test
	public void menuListsTheNewestPlaysFirst() {
		// The list's height is set to 0 while there are no plays.
		assertEquals(0, menuList().getLayoutParams().height); // no plays, no height
		for (String name : new String[] {"Press", "Zone", "Break"}) {
			save(name);
		}
		// A phone lists the two newest.
		assertEquals(2, menuList().getAdapter().getCount());
		// The newest play comes first, so Break, the last one saved, is row 0.
		assertEquals("Break", row(0));
		assertEquals("Zone", row(1));
	}

	@Test
	public void tappingAPlayLoadsItAndClosesTheMenu() {
		save("Press");
		// Emptying the steps first means the step count after the tap can only come from the
		// loaded play.
		MainActivity.clearStates();
		main.findViewById(R.id.menu_btn).performClick();
		View row = menuList().getAdapter().getView(0, null, menuList());
		menuList().performItemClick(row, 0, 0);
		idle();
		assertFalse(MainActivity.menuView.isShown());
		// A play saved from an empty court opens as a single step.
		assertEquals(1, MainActivity.getStates().size());
	}

	@Test
	public void menuRenamesAPlayUnlessTheNameIsTakenAndDeletesIt() {
		save("Press");
		save("Zone");
		// The row's icon opens the rename/delete popup.
		View row = menuList().getAdapter().getView(0, null, menuList());
		row.findViewById(R.id.playsetting).performClick();
		panel.operateView.findViewById(R.id.play_rename_btn).performClick();
		// The rename dialog's view is an EditText filled with the play's current name.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		assertEquals("Zone", input.getText().toString());
		input.setText("Press");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// A taken name shows the toast and leaves the row unchanged.
		assertEquals(main.getString(R.string.name_already_exist), ShadowToast.getTextOfLatestToast());
		assertEquals("Zone", row(0));
		// a blank name renames nothing
		row.findViewById(R.id.playsetting).performClick();
		panel.operateView.findViewById(R.id.play_rename_btn).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("  ");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Zone", row(0));

		row.findViewById(R.id.playsetting).performClick();
		panel.operateView.findViewById(R.id.play_rename_btn).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Trap");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Trap", row(0));

		// The row is built again so that the delete icon belongs to the row now at position 0.
		row = menuList().getAdapter().getView(0, null, menuList());
		row.findViewById(R.id.playsetting).performClick();
		panel.operateView.findViewById(R.id.play_delete_btn).performClick();
		idle();
		// Deleting Trap leaves only Press in the table.
		assertEquals(1, plays());
		assertEquals("Press", row(0));
	}

	@Test
	public void savingByNameSkipsBlankAndTakenNamesAndTheTenthOffersRating() {
		save("Press");
		assertEquals(1, plays());
		// A blank name and then a taken name save nothing, and the second shows the taken-name
		// toast.
		save("   ");
		save("Press");
		assertEquals(main.getString(R.string.name_already_exist), ShadowToast.getTextOfLatestToast());
		assertEquals(1, plays());

		// Saves 4 to 10 are counted; the next click offers rating instead of the name popup.
		for (int i = 4; i <= 10; i++) {
			save("Play " + i);
		}
		// Eight rows: Press and the seven saved by the loop. The blank and taken attempts added
		// none.
		assertEquals(8, plays());
		PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
		click(R.id.save_play_btn);
		// The latest popup is still the old one, so this click opened no name popup.
		assertEquals(popup, shadowOf(main.getApplication()).getLatestPopupWindow());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.like_lanvovia),
				shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void eachTutorialSetsUpTheMainScreenAndItsHint() {
		click(R.id.tutorials_btn);
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(TutorialsActivity.class.getName(), intent.getComponent().getClassName());
		// The hintStep each of the four tutorial rows is expected to set, in row order.
		int[] styles = {1, 13, 10, 12};
		// The menu is opened here so the last assert can show that picking a tutorial closes it.
		main.findViewById(R.id.menu_btn).performClick();
		for (int i = 0; i < 4; i++) {
			// Each pass builds a new TutorialsActivity from the recorded intent, since the test
			// starts it by hand.
			TutorialsActivity tutorials = Robolectric.buildActivity(TutorialsActivity.class, intent)
					.setup().get();
			ListView list = (ListView) tutorials.findViewById(R.id.tutoriallist);
			assertEquals(4, list.getAdapter().getCount());
			// The hint is hidden before each pick, so VISIBLE afterwards proves the pick showed
			// it.
			MainActivity.hintView.setVisibility(View.INVISIBLE);
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			idle();
			assertEquals(styles[i], SportConfig.hintStep);
			assertEquals(View.VISIBLE, MainActivity.hintView.getVisibility());
			assertTrue(tutorials.isFinishing());
			// Each pick finishes the tutorials screen with result code 1.
			assertEquals(1, shadowOf(tutorials).getResultCode());
		}
		assertFalse(MainActivity.menuView.isShown());
	}

	@Test
	public void contactSupportOffersAnEmailChooser() {
		click(R.id.contactUs_btn);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		// The button starts a chooser that wraps a SEND intent.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@playbook.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The subject is the app's name followed by " - Android".
		assertEquals(main.getString(R.string.app_name) + " - Android",
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateOpensTheStoreOrSaysThereIsNone() {
		// With activity checking on, starting an intent that no activity resolves fails, so the
		// first click finds no store and shows the toast instead.
		shadowOf(main.getApplication()).checkActivities(true);
		click(R.id.rate_btn);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(main.getString(R.string.unable_find_app), ShadowToast.getTextOfLatestToast());

		// The store intent is registered with both resolve info and a component. Only then can the
		// second click resolve and start it.
		Intent store = new Intent(Intent.ACTION_VIEW,
				android.net.Uri.parse("market://details?id=" + main.getPackageName()));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new android.content.pm.ActivityInfo();
		info.activityInfo.packageName = "store.example";
		info.activityInfo.name = "Store";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(store, info);
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(new ComponentName("store.example", "Store"));
		click(R.id.rate_btn);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertNotNull(started);
		// The started intent carries the same market URI for this package.
		assertEquals(store.getData(), started.getData());
	}
}
