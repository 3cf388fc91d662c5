package com.selvitor.lanvovia.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvitor.lanvovia.model.Ball;
import com.selvitor.lanvovia.teams.SportConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Player settings: labels, autosave, playback speed, team colours, how many players of each team
 * are on the court, the home players' names and numbers, and the court theme.
 */
public class PlayerSetting extends Activity {
	Context context;
	// Home players are MainActivity.playerLayer's player views; away players its number views,
	// whose last entry is the game ball.
	List<Ball> balls;
	List<Ball> awayBalls;
	int homeCount;
	int awayCount;
	TextView homeCountView;
	TextView awayCountView;
	int targetCount;
	Button okButton;
	Button cancelButton;
	long lastClickId;
	long lastClickTime;
	int selectedColor;
	StringBuffer colorMarkup;
	String[] colorPaths;
	Html.ImageGetter imageGetter;
	TextView homeLabel;
	TextView awayLabel;
	int[] imageIds;
	ImageView labelsButton;
	ImageView autoSaveButton;
	SeekBar speedBar;
	ListView playerList;

	static Bitmap loadBitmap(PlayerSetting setting, int position) {
		return BitmapFactory.decodeResource(setting.getResources(), setting.imageIds[position]);
	}

	static int dpToPx(float dp) {
		return (int) (dp * SportConfig.scaleFactor + 0.5f);
	}

	// Edits one home player's number and name, in the same dialog the court uses (playerinfo)
	static void showNameDialog(PlayerSetting setting, int id, TextView numberLabel, TextView nameLabel) {
		AlertDialog dialog = new AlertDialog.Builder(setting).create();
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		// allow the soft keyboard for the text fields
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setLayout(dpToPx(260.0f), dpToPx(240.0f));
		window.setContentView(R.layout.playerinfo);

		EditText numberEdit = (EditText) window.findViewById(R.id.editnumber);
		EditText nameEdit = (EditText) window.findViewById(R.id.editname);
		numberEdit.setText(numberLabel.getText());
		nameEdit.setText(nameLabel.getText().toString().trim());
		numberEdit.addTextChangedListener(new TwoCharTextWatcher(setting, numberEdit, numberLabel));
		window.findViewById(R.id.cancelButton).setOnClickListener(new DismissDialogClickListener(setting, dialog));
		window.findViewById(R.id.doneButton).setOnClickListener(
				new SaveNameClickListener(setting, nameEdit, nameLabel, numberEdit, numberLabel, id, dialog));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MainActivity.isTablet) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.playersetting);
		context = this;

		balls = MainActivity.playerLayer.getPlayerViews();
		awayBalls = MainActivity.playerLayer.getNumberViews();
		homeCount = countVisible(balls);
		awayCount = countVisible(awayBalls);

		// The colour grid offers the team ball images; colorPaths holds their ids for <img src>
		imageIds = TeamFormation.ballImages;
		colorPaths = new String[imageIds.length];
		for(int i = 0; i < imageIds.length; i++) {
			colorPaths[i] = String.valueOf(imageIds[i]);
		}
		imageGetter = new DrawableImageGetter(this);
		selectedColor = TeamFormation.ballIconIndex;

		labelsButton = (ImageView) findViewById(R.id.labels_btn);
		labelsButton.setImageResource(SportConfig.showLabels ? R.drawable.on : R.drawable.off);
		labelsButton.setOnClickListener(new LabelsToggleListener(this));

		autoSaveButton = (ImageView) findViewById(R.id.autosave_btn);
		autoSaveButton.setBackgroundResource(SportConfig.autoSave ? R.drawable.on : R.drawable.off);
		autoSaveButton.setOnClickListener(new AutoSaveToggleListener(this));

		// Progress p stands for timeoutMillis 5000 / p (SpeedSeekBarListener)
		speedBar = (SeekBar) findViewById(R.id.speed_seekbar);
		speedBar.setMax(10);
		speedBar.setProgress(SportConfig.timeoutMillis == 0 ? 0 : 5000 / SportConfig.timeoutMillis);
		speedBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));

		homeLabel = (TextView) findViewById(R.id.home_label);
		awayLabel = (TextView) findViewById(R.id.away_label);
		homeLabel.setText(Html.fromHtml(getString(R.string.home) + " <img src=\"" + colorPaths[TeamFormation.ballIconIndex] + "\"/>",
				imageGetter, null));
		awayLabel.setText(Html.fromHtml(getString(R.string.away) + " <img src=\"" + colorPaths[TeamFormation.playerIconIndex] + "\"/>",
				imageGetter, null));
		homeLabel.setOnClickListener(new TeamColorClickListener(this, 1));
		awayLabel.setOnClickListener(new TeamColorClickListener(this, 2));

		homeCountView = (TextView) findViewById(R.id.home_count);
		awayCountView = (TextView) findViewById(R.id.away_count);
		homeCountView.setText(getString(R.string.home) + ":" + homeCount);
		awayCountView.setText(getString(R.string.away) + ":" + awayCount);
		homeCountView.setOnClickListener(new NumberWheelClickListener(this, 1));
		awayCountView.setOnClickListener(new NumberWheelClickListener(this, 2));

		playerList = (ListView) findViewById(R.id.player_list);
		playerList.setOnItemClickListener(new PlayerItemClickListener(this));
		refresh();

		findViewById(R.id.change_court_btn).setOnClickListener(new ChangeCourtOpenListener(this));
		findViewById(R.id.done_btn).setOnClickListener(new FinishResultClickListener(this));
	}

	// Visible players among the first balls.size() entries (the away list also holds the game ball)
	private int countVisible(List<Ball> list) {
		int count = 0;
		for(int i = 0; i < balls.size(); i++) {
			if(list.get(i).isVisible()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Rebuilds the home player list: one players_item row per ball, playerid being its index in
	 * balls; its edit button opens showNameDialog (PlayerViewBinder).
	 */
	void refresh() {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

		for(int i = 0; i < balls.size(); i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("id", String.valueOf(i));
			row.put("number", balls.get(i).getNumber());
			row.put("name", balls.get(i).getName());
			row.put("icon", R.drawable.btn_edit);
			rows.add(row);
		}

		// playerid is bound before the button, whose listener reads it (PlayerButtonClickListener)
		PlayerListAdapter adapter = new PlayerListAdapter(this, this, rows, new String[] { "id", "number", "name", "icon" },
				new int[] { R.id.playerid, R.id.numlable, R.id.displayname, R.id.playerbutton });
		adapter.setViewBinder(new PlayerViewBinder(this));
		playerList.setAdapter(adapter);
	}
}
