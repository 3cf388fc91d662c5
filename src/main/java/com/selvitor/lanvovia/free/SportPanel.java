/*
 * Builds and drives the side panel for the selected sport. The constructor finds the panel's views
 * under rootView, wires each button to its listener class, shows the sport's title and icon and
 * fills the saved-plays list. That list comes from the PlayInfo table, newest first, capped at two
 * rows on phones or four on tablets, and fitListHeight sizes the ListView so every row shows.
 * Other methods open popups for saving a play and picking a sport, handle login or logout, send a
 * support email, and in resetSport return the court, players and step state to defaults. Much of
 * the state lives in static fields of MainActivity and SportConfig that this class reads and
 * writes.
 */
package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.selvitor.lanvovia.storage.PlayDatabase;
import com.selvitor.lanvovia.teams.NetworkChecker;
import com.selvitor.lanvovia.teams.SportConfig;
import com.selvitor.lanvovia.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SportPanel {
    /**
     * This is the recipient list for the support email intent; EXTRA_EMAIL takes an array.
     */
    private static final String[] supportEmails = {"support@playbook.example"};
    /**
     * The icon drawable name is built from the sport number, so sport 2 looks up
     * multiball_normal2.
     */
    String ballResName;
    int ballResId;
    protected LinearLayout sportLayout;
    private Button loginButton;
    private Button shopButton;
    private Button tutorialsButton;
    private Button contactButton;
    private Button savePlayButton;
    protected ListView playsList;
    private Button playerSettingButton;
    private Button viewAllButton;
    private Button rateButton;
    private Button switchTeamButton;
    Resources resources;
    View operateView;
    Context context;
    int sportIndex;
    private ImageView sportIcon;
    private View rootView;
    private TextView sportTitle;
    private SimpleAdapter playAdapter;
    private LayoutInflater inflater;
    /**
     * Row cap for the plays query, set in the constructor: 4 on tablets, 2 otherwise.
     */
    private int playLimit = 0;
    protected PopupWindow teamPopup = null;
    Intent intent;
    AlertDialog.Builder builder;
    EditText teamNameEdit;
    ProgressDialog progress;
    /**
     * These helpers receive this panel during field initialization, before the constructor body
     * has looked up any views.
     */
    Handler teamHandler = new TeamListHandler(this);
    List<HashMap<String, Object>> teamMaps = new ArrayList<HashMap<String, Object>>();
    DialogInterface.OnClickListener itemListener = new ShopDialogListener(this);
    AdapterView.OnItemClickListener listener = new PlayItemClickListener(this);
    SimpleAdapter.ViewBinder viewBinder = new PlayItemViewBinder(this);
    Html.ImageGetter imgGetter = new HtmlImageGetter(this);
    private Button cancelButton;
    Button okButton;

    protected WheelView sportWheel;

    public SportPanel(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        inflater = LayoutInflater.from(context);
        playLimit = (MainActivity.isTablet) ? 4 : 2;
        // sportIndex is 0-based while selectedSport is 1-based; the same minus one indexes
        // sportNames below.
        sportIndex = SportConfig.selectedSport - 1;
        ballResName = "multiball_normal" + SportConfig.selectedSport;
        // getIdentifier returns 0 when no drawable has that name.
        ballResId = this.context.getResources().getIdentifier(ballResName,
                "drawable", this.context.getPackageName());
        sportLayout = (LinearLayout) this.rootView
                .findViewById(R.id.sport_linearlayout);
        sportIcon = (ImageView) this.rootView
                .findViewById(R.id.sport_icon);
        sportTitle = (TextView) this.rootView
                .findViewById(R.id.sport_title);
        loginButton = (Button) this.rootView
                .findViewById(R.id.login_btn);
        shopButton = (Button) this.rootView
                .findViewById(R.id.shop_btn);
		tutorialsButton = (Button) this.rootView
				.findViewById(R.id.tutorials_btn);
        contactButton = (Button) this.rootView
                .findViewById(R.id.contactUs_btn);
        savePlayButton = (Button) this.rootView
                .findViewById(R.id.save_play_btn);
        playsList = (ListView) this.rootView
                .findViewById(R.id.plays_list);
        playerSettingButton = (Button) this.rootView
                .findViewById(R.id.playersetting);
        viewAllButton = (Button) this.rootView
                .findViewById(R.id.viewall_plays_btn);
        rateButton = (Button) this.rootView
                .findViewById(R.id.rate_btn);
        switchTeamButton = (Button) this.rootView
                .findViewById(R.id.switchteam_btn);
        switchTeamButton.setOnClickListener(new SyncClickListener(this));
        sportLayout.setOnClickListener(new SportWheelClickListener(this));
        viewAllButton.setOnClickListener(new SavedPlaysClickListener(this));
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        shopButton.setOnClickListener(new ShopClickListener(this));
		tutorialsButton.setOnClickListener(new TutorialClickListener(this));
        contactButton.setOnClickListener(new SupportEmailClickListener(this));
        savePlayButton.setOnClickListener(new RateReminderClickListener(this));
        playerSettingButton
                .setOnClickListener(new PlayerSettingClickListener(this));
        rateButton.setOnClickListener(new MarketOpenClickListener(this));
        resources = this.context.getResources();
        // sportNames is stored in the shared SportConfig here, and resetSport reads it later for
        // the title.
        SportConfig.sportNames = resources.getStringArray(R.array.sport_title);
        sportTitle.setText(SportConfig.sportNames[SportConfig.selectedSport - 1]);
        sportIcon.setImageResource(ballResId);
        // refreshPlays needs playsList, so it can only run after the views are found.
        refreshPlays();
        operateView = LayoutInflater.from(context).inflate(
                R.layout.operate_play_view, null);
    }

    // Method to fix ListView height, fullview scrollable
    private static void fitListHeight(final ListView view, final SimpleAdapter listAdapter) {
        int totalHeight = 0;
        View listItem;

        if (listAdapter != null) {
            // Each row is built and measured with no constraints, and the row heights are summed.
            for (int i = 0; i < listAdapter.getCount(); i++) {
                listItem = listAdapter.getView(i, null, view);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = view.getLayoutParams();
            // One divider sits between each pair of rows, and Math.max keeps an empty list at
            // height 0. Example: three 40 px rows with 2 px dividers give 120 + 2 × 2 = 124.
            params.height = totalHeight
                    + view.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0);
            view.setLayoutParams(params);
        }
    }

    // Whether a play with this name is already saved for the current sport
    static boolean playExists(String name) {
        // The result starts true and drops to false when the query returns no row. A name saved
        // under another sport does not count.
        boolean exists = true;
        Cursor cursor = MainActivity.getDatabaseHelper().getReadableDatabase()
                .rawQuery("select name  from PlayInfo where name = ? and sportName = ?",
                        new String[]{name, "" + SportConfig.selectedSport});

        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
        } else {
            cursor.close();
            exists = false;
        }

        return exists;
    }

    /**
     * Builds one map per saved play of the current sport, highest id first. The keys match the
     * adapter's from-array: playname comes from the name column, and playsetting is a fixed
     * background drawable.
     */
    private List<? extends Map<String, ?>> loadPlayList() {
        List<Map<String, Object>> playList = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = PlayDatabase.getInstance(context)
                .getReadableDatabase();

        // Loops, logging on each pass, while this or another thread holds the database lock, so
        // the query runs only after it clears.
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
            Log.i("database-locked", "true");
        }

        // "limit 0,N" means offset 0 and count N, so a phone gets at most the two highest ids.
        Cursor result = db
                .rawQuery(
                        "select * from PlayInfo where sportName = ? order by id desc limit 0,"
                                + playLimit,
                        new String[]{SportConfig.selectedSport + ""});

        if (result != null) {
            Map<String, Object> nameMap;

            while (result.moveToNext()) {
                nameMap = new HashMap<String, Object>();
                nameMap.put("playname", result.getString(result
                        .getColumnIndex("name")));

                nameMap.put("playsetting", R.drawable.options_generalbackground);

                playList.add(nameMap);
            }

            result.close();
        }

        Log.i("menuview-list", "true");
        return playList;
    }

    protected final void handleLoginClick() {
        // When a user is logged in, the button asks whether to log out. Otherwise it
        // opens login, but only if the network is connected.
        if (com.parse.ParseUser.getCurrentUser() != null) {
            // Yes passes logout to ParseLogoutClickListener, and No only closes the dialog.
            new AlertDialog.Builder(context, 2)
                    .setTitle(resources.getString(R.string.tips))
                    .setCancelable(false)
                    .setMessage(resources.getString(R.string.logout))
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setNegativeButton(resources.getString(R.string.no), null)
                    .setPositiveButton(resources.getString(R.string.yes),
                            new ParseLogoutClickListener(this)
                    ).show();
        } else {
            NetworkChecker checker = new NetworkChecker(context);

            if (!checker.isConnected()) {
                new AlertDialog.Builder(context, 2)
                        .setTitle(resources.getString(R.string.tips))
                        .setCancelable(false)
                        .setMessage(resources.getString(R.string.network_available))
                        .setPositiveButton(resources.getString(R.string.ok), null)
                        .show();
            } else {
                // Login starts for a result with request code 2, which differs from the shop's 3.
                intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                ((Activity) context).startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * Only prepares builder, with a fresh text field and Cancel and OK buttons; no dialog appears
     * until something calls show on builder. The OK listener receives this panel and teamMaps.
     */
    final void showCreateTeamDialog(List<HashMap<String, Object>> teamMaps) {
        teamNameEdit = new EditText(context);
        builder = new AlertDialog.Builder(context, 2);
        builder.setTitle(resources.getString(R.string.create_team))
                .setView(teamNameEdit).setCancelable(false)
                .setNegativeButton(resources.getString(R.string.cancel), null)
                .setPositiveButton(resources.getString(R.string.ok),
                        new CreateTeamDialogListener(this, teamMaps)
                );
    }

    /**
     * Opens an app chooser for a send intent addressed to supportEmails. The subject is the app
     * name followed by " - Android".
     */
    protected final void sendSupportEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, supportEmails);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name) + " - Android");
        intent.setType("plain/text");
        context.startActivity(Intent.createChooser(intent, resources.getString(R.string.send_email)));
    }

    /**
     * Rebuilds the adapter from a new query on each call. The two map keys bind to the playname
     * and playsetting views through viewBinder, and the list is then resized to fit its rows.
     */
    public final void refreshPlays() {
        this.playAdapter = new SimpleAdapter(context, loadPlayList(),
                R.layout.settings_play_item, new String[]{"playname",
                "playsetting"}, new int[]{R.id.playname,
                R.id.playsetting});

        playAdapter.setViewBinder(viewBinder);
        playsList.setAdapter(playAdapter);
        fitListHeight(playsList, playAdapter);
        playsList.setOnItemClickListener(listener);
    }

    /**
     * Shows the save-play panel in a popup with a transparent background, sized to the panel's
     * measured size.
     */
    protected final void showSavePlayPopup() {
        int[] itemLocation = new int[2];
        PopupWindow playPopup = new PopupWindow(context);
        ColorDrawable background = new ColorDrawable();
        background.setAlpha(0);
        playPopup.setBackgroundDrawable(background);
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        final View playPanel = View.inflate(context,
                R.layout.saveplay, null);
        EditText saveTerm = (EditText) playPanel
                .findViewById(R.id.newplayView);
        Button confirmButton = (Button) playPanel
                .findViewById(R.id.newplayButton);
        rootLayout.addView(playPanel);
        playPopup.setContentView(rootLayout);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rootLayout.measure(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int popupWidth = rootLayout.getMeasuredWidth();
        int popupHeight = rootLayout.getMeasuredHeight();
        savePlayButton.getLocationOnScreen(itemLocation);
        // Together with the offset below, y centers the popup on savePlayButton. Example: button
        // top 300, button height 40 and popup height 100 give y = 300 - (100 - 40) / 2 = 270.
        int popupY = itemLocation[1];

        playPopup.setWidth(popupWidth);
        playPopup.setHeight(popupHeight);
        playPopup.setTouchable(true);
        playPopup.setFocusable(true);
        // x is a fifth of fieldMarginX on tablets and three fifths on phones; fieldMarginX 500
        // gives 100 or 300.
        playPopup.showAtLocation(rootView, Gravity.NO_GRAVITY,
                ((MainActivity.isTablet) ? SportConfig.fieldMarginX / 5
                        : SportConfig.fieldMarginX / 5 * 3),
                popupY - (popupHeight - savePlayButton.getHeight()
                ) / 2);
        playPopup.update();
        // The confirm button's listener receives the name field and the popup.
        confirmButton.setOnClickListener(new SavePlayClickListener(this, saveTerm, playPopup));
    }

    /**
     * Opens a wheel of sport names below the menu, starting on the current sport at selectedSport
     * - 1.
     */
    protected final void showTeamWheel() {
        View panel = inflater.inflate(R.layout.wheelview, null);
        sportWheel = (WheelView) panel
                .findViewById(R.id.numberList);
        okButton = (Button) panel
                .findViewById(R.id.ok_btn);
        cancelButton = (Button) panel
                .findViewById(R.id.cancel_btn);
        sportWheel.setAdapter(new SportNameAdapter(this, context));
        sportWheel.initialize();
        sportWheel.refresh();
        sportWheel.setCurrentItem(SportConfig.selectedSport - 1);
        // The wheel is measured with no constraints so the popup height can be 8/7 of its natural
        // height. Example: a 350 px wheel gives a 400 px popup. Width is a quarter of fieldMarginX
        // on tablets and four fifths on phones.
        sportWheel.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        sportWheel.setOnTouchListener(new OpenDoneTouchListener(this));
        teamPopup = new PopupWindow(
                panel,
                ((MainActivity.isTablet) ? SportConfig.fieldMarginX * 1 / 4
                        : SportConfig.fieldMarginX * 4 / 5),
                sportWheel.getMeasuredHeight() * 8 / 7, true);
        teamPopup.setBackgroundDrawable(new BitmapDrawable());
        teamPopup.setAnimationStyle(R.style.Animations_PopDownMenu);
        // The y offset is 50 scaled by scaleFactor and rounded to nearest, so a scale of 1.5 gives
        // 75.
        teamPopup.showAtLocation(MainActivity.menuView,
                Gravity.NO_GRAVITY, 0,
                (int) (50 * SportConfig.scaleFactor + 0.5f));
        teamPopup.update();
        okButton.setOnClickListener(new SportSelectClickListener(this));
        cancelButton.setOnClickListener(new SportCancelClickListener(this));
    }

    /**
     * Resets the panel and court to the stored sport's defaults. It reads sportname from the
     * Config preferences, clears the saved team, refreshes title and icon, resets court controls
     * and background, rebuilds the roster with the ball drawable, clears saved states and hides
     * the delete button.
     */
    public final void resetSport() {
        MainActivity.allocatePlayerArrays();
        SportConfig.courtType = "Default";
        SportConfig.isLocked = false;
        Context c = context;
        SharedPreferences prefs = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
        // The title lookup below uses selectedSport - 1, so the stored sportname must be 1 or
        // more.
        SportConfig.selectedSport = prefs.getInt("sportname", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("team", null);
        // commit writes synchronously, so the cleared team is stored before the reset continues.
        editor.commit();
        sportTitle.setText(SportConfig.sportNames[SportConfig.selectedSport - 1]);
        ballResId = c.getResources().getIdentifier("multiball_normal" + SportConfig.selectedSport, "drawable", c.getPackageName());
        sportIcon.setImageResource(ballResId);
        CourtControls.initialize(c);
        CourtControls.reset();

        // When a sport context exists, its resources supply the court drawables and the ball
        // drawable below instead of the panel's context.
        if (MainActivity.sportContext != null) {
            c = MainActivity.sportContext;
            MainActivity.loadCourtDrawables();
        }

        MainActivity.updateCourtBackground();
        MainActivity.allocatePlayerArrays();
        Drawable ball = c.getResources().getDrawable(R.drawable._ball);
        MainActivity.playerLayer.resizeRoster(ball);
        MainActivity.refreshViews();
        MainActivity.clearStates();
        MainActivity.deleteButton.setVisibility(View.INVISIBLE);
        // Step marker and step count restart at zero, the marker tool is off, no tool is selected
        // (-1).
        SportConfig.markerStyle = 0;
        SportConfig.playerCount = 0;
        SportConfig.markerToolActive = false;
        SportConfig.activeTool = -1;
        MainActivity.courtDrawView.invalidate();
        refreshPlays();
    }

}
