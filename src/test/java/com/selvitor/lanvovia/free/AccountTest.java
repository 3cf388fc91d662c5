/*
 * Robolectric tests for sign-up, log-in, log-out and team switching, driven through MainActivity's
 * menu buttons and the LoginActivity and SignUpActivity screens those buttons start. Each test
 * resets Harness, builds MainActivity, clicks real views and then checks toasts, dialogs, the
 * current ParseUser, stored Parse objects and the "team" entry of the "Config" preferences. Work
 * that ends in a callback is awaited with Harness.waitFor on a condition, such as a progress
 * dialog closing or a query finding the expected rows.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.selvitor.lanvovia.teams.SportConfig;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 6: sign up, log in, log out and switch team, from the menu's and the screens' own buttons,
 * against the Parse stand-in (its store is process-wide, so every test uses new user names).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Static, so the count keeps rising across every test in the run.
	 */
	private static int serial;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Harness.reset();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	/**
	 * Gives the prefix, the next serial, an underscore, the current nanosecond time and a fixed
	 * mail-style suffix. The serial keeps two calls in the same nanosecond apart.
	 */
	private static String unique(String prefix) {
		return prefix + (++serial) + "_" + System.nanoTime() + "@example.com";
	}

	/**
	 * Saves the Team first so that the TeamUser row can point at it. The link uses permission 0,
	 * and the sport is SportConfig.selectedSport, which is the sport TeamListAdapter labels the
	 * row with.
	 */
	private static ParseObject newTeam(String name, ParseUser user) throws ParseException {
		ParseObject team = new ParseObject("Team");
		team.put("name", name);
		team.put("sportNumber", SportConfig.selectedSport);
		team.save();
		ParseObject member = new ParseObject("TeamUser");
		member.put("team", team);
		member.put("user", user);
		member.put("permission", 0);
		member.save();
		return team;
	}

	/**
	 * Reads the "role" field back from the stored user. The sign-up tests expect TRUE for a coach
	 * and FALSE for a player.
	 */
	private static Object storedRole(String name) throws ParseException {
		return ParseUser.getQuery().whereEqualTo("username", name).find().get(0).get("role");
	}

	private static List<ParseObject> teamsNamed(String name) throws ParseException {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Team");
		query.whereEqualTo("name", name);
		return query.find();
	}

	/**
	 * The menu is a static view on MainActivity. idle runs the work the click posted before the
	 * test checks for dialogs or started screens.
	 */
	private void clickMenu(int id) {
		MainActivity.menuView.findViewById(id).performClick();
		idle();
	}

	/**
	 * Robolectric only records the intent. This takes the next one started from the given screen,
	 * checks that it names the expected class, and builds and sets up that activity from it.
	 */
	private <T extends Activity> T startedScreen(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Returns null while no team has been saved.
	 */
	private static String teamPref(Context c) {
		return c.getSharedPreferences("Config", 0).getString("team", null);
	}

	private LoginActivity loginScreen() {
		clickMenu(R.id.login_btn);
		return startedScreen(main, LoginActivity.class);
	}

	/**
	 * The progress dialog hides once the log-in call has answered, so the checks that follow see
	 * its result.
	 */
	private void logIn(LoginActivity login, String name, String password) throws InterruptedException {
		login.usernameField.setText(name);
		login.passwordField.setText(password);
		login.findViewById(R.id.login).performClick();
		waitFor(() -> !login.progressDialog.isShowing());
	}

	/**
	 * Opens log-in, then sign-up, and submits with the password "secret". It returns after the
	 * progress dialog closes, when a successful sign-up has shown the role dialog.
	 */
	private SignUpActivity signUp(String name) throws InterruptedException {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.signup).performClick();
		SignUpActivity signUp = startedScreen(login, SignUpActivity.class);
		signUp.emailEdit.setText(name);
		signUp.passwordEdit.setText("secret");
		signUp.findViewById(R.id.signup).performClick();
		waitFor(() -> !signUp.progressDialog.isShowing());
		return signUp;
	}

	/**
	 * The user is logged out first, so the only thing that can fail the sign-up is the name
	 * already being taken. The toast must name it, no user may be logged in, and the screen stays
	 * open.
	 */
	@Test
	public void signUpRefusesTakenName() throws Exception {
		String name = unique("taken");
		newUser(name, false);
		ParseUser.logOut();
		SignUpActivity screen = signUp(name);
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.getTextOfLatestToast().contains(name));
		assertNull(ParseUser.getCurrentUser());
		assertFalse(screen.isFinishing());
	}

	/**
	 * Item 1 of the role dialog is the coach. After the role is stored, a team-name dialog
	 * follows, and its positive button closes the screen. The wait then needs exactly one TeamUser
	 * for the new user, whose team (fetched, so its fields are loaded) carries the typed name.
	 */
	@Test
	public void signUpAsCoachCreatesTeamWithUser() throws Exception {
		String name = unique("coach");
		SignUpActivity screen = signUp(name);
		AlertDialog roles = latestDialog();
		assertEquals(main.getString(R.string.choose_role), shadowOf(roles).getTitle().toString());
		shadowOf(roles).clickOnItem(1);
		idle();
		assertEquals(Boolean.TRUE, storedRole(name));
		String teamName = unique("Eagles");
		screen.teamNameEdit.setText(teamName);
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(screen.isFinishing());
		waitFor(() -> {
			try {
				ParseQuery<ParseObject> q = ParseQuery.getQuery("TeamUser");
				q.whereEqualTo("user", ParseUser.getCurrentUser());
				List<ParseObject> members = q.find();
				if (members.size() != 1) return false;
				ParseObject team = members.get(0).getParseObject("team");
				team.fetch();
				return teamName.equals(team.getString("name"));
			} catch (ParseException e) {
				return false;
			}
		});
	}

	/**
	 * Item 0 is the player role, which stores FALSE and closes the screen with no team dialog.
	 */
	@Test
	public void signUpAsPlayerClosesScreen() throws Exception {
		String name = unique("player");
		SignUpActivity screen = signUp(name);
		shadowOf(latestDialog()).clickOnItem(0);
		idle();
		assertEquals(Boolean.FALSE, storedRole(name));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void logInWithWrongPasswordShowsMessage() throws Exception {
		String name = unique("wrong");
		newUser(name, false);
		ParseUser.logOut();
		LoginActivity login = loginScreen();
		logIn(login, name, "not-the-password");
		assertEquals(main.getString(R.string.password_incorrect), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	/**
	 * The single row's name is the team name, a hyphen and the R.string.creator text. Clicking
	 * that row saves the team's objectId and closes log-in.
	 */
	@Test
	public void logInListsTeamsAndStoresPick() throws Exception {
		String name = unique("member");
		ParseUser user = newUser(name, false);
		ParseObject team = newTeam(unique("Hawks"), user);
		ParseUser.logOut();
		LoginActivity login = loginScreen();
		logIn(login, name, "secret");
		ListAdapter teams = latestDialog().getListView().getAdapter();
		assertEquals(1, teams.getCount());
		assertEquals(team.getString("name") + "-" + main.getString(R.string.creator),
				((HashMap<?, ?>) teams.getItem(0)).get("name"));
		shadowOf(latestDialog()).clickOnItem(0);
		assertEquals(team.getObjectId(), teamPref(main));
		assertTrue(login.isFinishing());
	}

	/**
	 * The coach already owns a team named "<name> B". The wait passes only when exactly one team
	 * has the new name itself, so a name that merely appears inside another team's name does not
	 * block the new team. Item 1 follows the one team row.
	 */
	@Test
	public void logInCreatesATeamWhoseNameIsPartOfAnother() throws Exception {
		String name = unique("coach");
		ParseUser coach = newUser(name, true);
		String teamName = unique("Eagles");
		newTeam(teamName + " B", coach);
		ParseUser.logOut();
		LoginActivity login = loginScreen();
		logIn(login, name, "secret");
		shadowOf(latestDialog()).clickOnItem(1); // "Create a team"
		login.teamNameEdit.setText(teamName);
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> {
			try {
				return teamsNamed(teamName).size() == 1;
			} catch (ParseException e) {
				return false;
			}
		});
	}

	/**
	 * With both fields empty the click sets an error and never creates a progress dialog. A
	 * touch-down on the field clears the error.
	 */
	@Test
	public void emptyFieldShowsErrorUntilTouched() {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.login).performClick();
		assertEquals(main.getString(R.string.field_empty), login.usernameField.getError().toString());
		assertNull(login.progressDialog);
		login.usernameField.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertNull(login.usernameField.getError());
	}

	/**
	 * With a user logged in, the same button asks to log out instead of opening the log-in screen.
	 * The positive button ends the session.
	 */
	@Test
	public void logOutFromMenu() throws Exception {
		String name = unique("leaving");
		newUser(name, false);
		assertNotNull(ParseUser.getCurrentUser());
		clickMenu(R.id.login_btn);
		AlertDialog ask = latestDialog();
		assertEquals(main.getString(R.string.logout), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(ParseUser.getCurrentUser());
	}

	/**
	 * The list dialog appears only after the menu's progress dialog has closed.
	 */
	private AlertDialog openTeamList() throws InterruptedException {
		clickMenu(R.id.switchteam_btn);
		waitFor(() -> !MainActivity.menuHelper.progress.isShowing());
		return latestDialog();
	}

	/**
	 * Three rows: the two teams, then "Create a team" last. The order of the two teams is not
	 * fixed, so secondRow finds where the second one sits. The mark follows the saved preference,
	 * not the click order.
	 */
	@Test
	public void switchTeamMarksSavedAndStoresPick() throws Exception {
		ParseUser user = newUser(unique("switch"), true);
		ParseObject first = newTeam(unique("Owls"), user);
		ParseObject second = newTeam(unique("Bears"), user);
		main.getSharedPreferences("Config", 0).edit().putString("team", first.getObjectId()).commit();
		AlertDialog list = openTeamList();
		ListAdapter teams = list.getListView().getAdapter();
		assertEquals(3, teams.getCount());
		assertEquals("Create a team", ((HashMap<?, ?>) teams.getItem(2)).get("name"));
		int secondRow = ((HashMap<?, ?>) teams.getItem(0)).get("objectId").equals(second.getObjectId()) ? 0 : 1;
		// the saved team carries the check mark
		assertEquals(View.VISIBLE, teams.getView(1 - secondRow, null, list.getListView())
				.findViewById(R.id.team_imgview).getVisibility());
		assertEquals(View.INVISIBLE, teams.getView(secondRow, null, list.getListView())
				.findViewById(R.id.team_imgview).getVisibility());
		shadowOf(list).clickOnItem(secondRow);
		assertEquals(second.getObjectId(), teamPref(main));
	}

	/** A player's two teams, the saved one last: it carries the check mark and its sport. */
	private static void assertLastRowMarked(AlertDialog list, ParseObject saved) {
		ListAdapter teams = list.getListView().getAdapter();
		assertEquals(2, teams.getCount());
		assertEquals(saved.getObjectId(), ((HashMap<?, ?>) teams.getItem(1)).get("objectId"));
		View last = teams.getView(1, null, list.getListView());
		assertEquals(View.VISIBLE, last.findViewById(R.id.team_imgview).getVisibility());
		assertEquals(SportConfig.sportNames[SportConfig.selectedSport - 1],
				((TextView) last.findViewById(R.id.sportNumber_textview)).getText().toString());
		assertEquals(View.INVISIBLE, teams.getView(0, null, list.getListView())
				.findViewById(R.id.team_imgview).getVisibility());
	}

	/**
	 * A player's list has no "Create a team" row, so both the menu list and the log-in list hold
	 * exactly the two teams.
	 */
	@Test
	public void playersSavedTeamIsMarkedInMenuAndLogInLists() throws Exception {
		String name = unique("player");
		ParseUser player = newUser(name, false);
		newTeam(unique("Reds"), player);
		ParseObject blues = newTeam(unique("Blues"), player);
		main.getSharedPreferences("Config", 0).edit().putString("team", blues.getObjectId()).commit();
		// the menu's switch team, then the log-in screen's list
		assertLastRowMarked(openTeamList(), blues);
		ParseUser.logOut();
		LoginActivity login = loginScreen();
		logIn(login, name, "secret");
		assertLastRowMarked(latestDialog(), blues);
	}

	/**
	 * With no teams the list holds only the create row. The new team's objectId becomes the saved
	 * team.
	 */
	@Test
	public void switchTeamCreatesTeam() throws Exception {
		ParseUser user = newUser(unique("creator"), true);
		AlertDialog list = openTeamList();
		assertEquals(1, list.getListView().getAdapter().getCount());
		shadowOf(list).clickOnItem(0);
		String teamName = unique("Lions");
		MainActivity.menuHelper.teamNameEdit.setText(teamName);
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> {
			try {
				List<ParseObject> made = teamsNamed(teamName);
				return made.size() == 1 && made.get(0).getObjectId().equals(teamPref(main));
			} catch (ParseException e) {
				return false;
			}
		});
	}

	/**
	 * A disconnected Wi-Fi network makes both buttons show the network message instead of going
	 * on. No screen is started.
	 */
	@Test
	public void offlineLoginAndSwitchTeamShowNetworkMessage() {
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		String offline = main.getString(R.string.network_available);
		clickMenu(R.id.login_btn);
		assertEquals(offline, shadowOf(latestDialog()).getMessage().toString());
		clickMenu(R.id.switchteam_btn);
		assertEquals(offline, shadowOf(latestDialog()).getMessage().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
