/*
 * Runs the court screen, where a play is built as an ordered list of steps and each step is a
 * snapshot of player positions, names, numbers, trailing lines, court lines and three marker
 * groups. Adding, deleting, stepping and timed playback all work on that list.
 * SportConfig.markerStyle acts as a 1-based pointer to the shown step, and SportConfig.playerCount
 * counts the stored steps. Views and state are static fields so that listeners and other classes
 * can call the static methods directly. onCreate sizes the screen, picks the sport, builds the
 * layers and restores Settings.txt; a quick second back press writes that file again and ends the
 * process.
 */
package com.selvitor.lanvovia.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanvovia.coach.serializable.ExtraInfo;
import com.lanvovia.coach.serializable.FloatPair;
import com.lanvovia.coach.serializable.LineInfo;
import com.lanvovia.coach.serializable.PlayerInfo;
import com.flurry.android.FlurryAgent;
import com.selvitor.lanvovia.model.Ball;
import com.selvitor.lanvovia.model.PlayStep;
import com.selvitor.lanvovia.model.Spot;
import com.selvitor.lanvovia.storage.PlayDatabase;
import com.selvitor.lanvovia.storage.PlayUploader;
import com.selvitor.lanvovia.teams.PackageHelper;
import com.selvitor.lanvovia.teams.SportConfig;
import com.slidingmenu.lib.SlidingMenu;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * 类名：MainActivity
 * 类描述，运动场Activity
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity
{
	/**
	 * Saved steps in play order; step n lives at index n - 1, so every read uses markerStyle - 1.
	 */
	static ArrayList<PlayStep> stateHistory = new ArrayList<PlayStep>();
	public static com.amazonaws.c.AmazonClientManager awsCredentials = null;
	public static Context sportContext = null;

	/**
	 * Set in onCreate when the screen diagonal is 6 inches or more; it picks landscape, the tablet
	 * layouts and the zoom formula.
	 */
	public static boolean isTablet = false;
	/**
	 * Parts of the step currently shown, loaded from stateHistory by stepFrame and deleteState.
	 */
	static ArrayList<ArrayList<Spot>> playerLines;
	static ArrayList<Spot> courtLines;
	static ArrayList<Ball> coneBalls;
	static ArrayList<Ball> refereeBalls;
	static ArrayList<Ball> ballBalls;

	Animation fadeInAnim;

	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
	 * toast.
	 */
	private long lastBackPress;

	/*
	 * 第一次启动时,显示使用提示动画
	 */
	private boolean firstInstall = true;

	// Auxiliary arrays for player motion...
	public static int playerCount;
	/**
	 * Last position placed for each player piece, indexed like the piece loops: home pieces first,
	 * then away pieces. stepFrame uses these as the start of each move path.
	 */
	public static float[] playerXs;
	public static float[] playerYs;

	/**
	 * Refetched from playerLayer before each pass; piece i maps to homeTeam.get(i) for the first
	 * half and to awayTeam.get(i - playerCount / 2) for the rest.
	 */
	static ArrayList<Ball> homeTeam;
	static ArrayList<Ball> awayTeam;
	static Ball currentPlayer;
	static float[] pairX, pairY;
	static PlayStep currentState;
	static PlayerInfo currentInfo;

	/**
	 * Recreated on each play, because a cancelled Timer cannot be scheduled again.
	 */
	static Timer playTimer;
	static TimerTask playTask;
	static boolean isRestoring = false;
	static boolean isSaving = false;

	public static boolean isPlaying = false;
	static boolean pausedByUser = false;

	public static View infoPanel;
	public static Animation fadeOutAnim;
	private static PlayDatabase database;

	public static Context activityContext;

	// GUI members:
	public static LinearLayout menuView;
	public static SportPanel menuHelper;
	public static RelativeLayout topBar;
	public static FrameLayout courtView;
	public static ImageButton playButton, addButton, deleteButton, moreButton;
	public static SketchView courtDrawView;
	public static MarkerLayer overlayView;
	public static TeamFormation playerLayer;
	public static HintView hintView;

	private ImageButton menuButton, backButton, nextButton;

	public static SlidingMenu slideMenu;

	/** After a paused play's one-time step correction, back and next step normally again. */
	static void refreshAfterStep() {
		pausedByUser = false;
	}

	/**
	 * Clears every drawing layer: trailing lines, canvas, court lines and markers. The players
	 * themselves stay where they are.
	 */
	public static void refreshViews() {
		playerLayer.clearTrailingLines();
		courtDrawView.clearCanvas();
		courtDrawView.clearLines();
		overlayView.clearMarkers();
	}

	private SharedPreferences settings;

	/**
	 * 执行步骤<br>
	 * 1.清除图层<br>
	 * 2.把球员移动到下一阶段
	 * 
	 * @param direction 0 后退一步，1 前进一步
	 */
	protected static void stepFrame(int direction) {
		// A pointer of 0 means no step is shown, and while it stays 0 this method does nothing
		// until another method raises it.
		if (SportConfig.markerStyle > 0) {
			// Any direction value other than 0 or 1 leaves the pointer unchanged and only redraws
			// the current step.
			switch (direction) {
			case 0:
				SportConfig.markerStyle--;
				break;
			case 1:
				SportConfig.markerStyle++;
				break;
			}

			// Going back from step 1 makes the pointer 0, so nothing is redrawn and the screen
			// keeps showing step 1.
			if (SportConfig.markerStyle > 0) {
				// Going forward past the last step wraps to step 1; for example, with 3 steps and
				// the pointer at 3, going forward gives 4, which becomes 1.
				if (SportConfig.markerStyle > SportConfig.playerCount) {
					SportConfig.markerStyle = 1;
				}

				// 清除图层 Start
				refreshViews();
				// 清除图层 End

				int yOffset = SportConfig.courtOffsetY;
				ArrayList<ArrayList<Spot>> trailingLines;

				// 下一阶段球员位置更新 Start
				homeTeam = playerLayer.getPlayerViews();
				awayTeam = playerLayer.getNumberViews();
				// Loads the step as a whole and keeps its parts in the static fields, which
				// deleteState overwrites in the same way.
				currentState = stateHistory.get(SportConfig.markerStyle - 1);
				currentInfo = currentState.getPlayerInfo();
				trailingLines = currentState.getPlayerLines();
				playerLines = trailingLines;
				courtLines = currentState.getCourtLines();

				coneBalls = currentState.getConeBalls();
				refereeBalls = currentState.getRefereeBalls();
				ballBalls = currentState.getBallBalls();

				courtDrawView.setCurrentPage(SportConfig.markerStyle);
				courtDrawView.showLines(courtLines);
				overlayView.restoreMarkers(coneBalls, refereeBalls, ballBalls);

				// Each piece is moved from its last placed position to the step's saved position.
				// Trailing lines are only indexed when the step has any, and a non-empty list must
				// hold one entry per piece.
				for (int i = 0; i < playerCount; i++) {
					ArrayList<Spot> current = null;
					if ((trailingLines != null) && (trailingLines.size() != 0)) {
						current = trailingLines.get(i);
					}
					// With 10 pieces, i = 0..4 picks home views 0..4 and i = 5..9 picks away views
					// 0..4.
					if (i >= (playerCount / 2)) {
						currentPlayer = awayTeam.get(i - (playerCount / 2));
					} else {
						currentPlayer = homeTeam.get(i);
					}

					currentPlayer.setNumber(currentInfo.getPlayernumber()[i]);
					currentPlayer.setName(currentInfo.getPlayername()[i]);
					// A fresh pair of arrays is allocated for each piece; index 0 holds the start
					// point and index 1 the end point.
					pairX = new float[2];
					pairY = new float[2];

					pairX[1] = currentInfo.getX()[i];
					// Saved y values are stored without the courtOffsetY offset, so it is added back
					// before placing the player.
					pairY[1] = currentInfo.getY()[i] + yOffset;
					pairX[0] = playerXs[i];
					pairY[0] = playerYs[i];

					// 位置有变化时才设置移动路径
					if ((pairX[0] != pairX[1]) || (pairY[0] != pairY[1])) {
						currentPlayer.setPath(pairX, pairY);
					}

					if (current != null) {
						courtDrawView.showLines(current);
					}

					// 球员最新位置
					currentPlayer.setPosition(pairX[1], pairY[1]);

					// update to this new position
					playerXs[i] = pairX[1];
					playerYs[i] = pairY[1];
				}
				// 下一阶段球员位置更新 End
			}
		}
	}

	/**
	 * Measures with UNSPECIFIED in both directions, so getMeasuredWidth and getMeasuredHeight
	 * return the view's natural size before any layout pass; onCreate relies on this for the top
	 * bar and the info panel.
	 */
	public static void measureView(View view) {
		int measureParamWidth = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int measureParamHeight = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(measureParamWidth, measureParamHeight);
	}

	// 编辑球员Dialog
	public static void showPlayerDialog(Ball playerInfo, String number,
			String name) {
		// Builds the edit dialog for one piece; the typed values are written back only through
		// PlayerInfoSaveListener, while the cancel button just dismisses it.
		AlertDialog alertDialog = new AlertDialog.Builder(activityContext)
				.create();
		alertDialog.setCancelable(false); // make it
		// un-cancelable.
		alertDialog.show();
		Window dialogWindow = alertDialog.getWindow();

		// allow the soft keyboard for the text fields
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// Sizes the dialog in density pixels, with + 0.5 rounding to the nearest pixel; at density
		// 2.0 it becomes 520 by 480 pixels.
		dialogWindow.setLayout(
				(int) (260.0f * SportConfig.scaleFactor + 0.5f),
				(int) (240.0f * SportConfig.scaleFactor + 0.5f));

		// The content view is set after show(), and the fields are looked up on the window rather
		// than on the builder.
		dialogWindow.setContentView(R.layout.playerinfo);
		final EditText numberField = (EditText) dialogWindow
				.findViewById(R.id.editnumber);
		final EditText editName = (EditText) dialogWindow
				.findViewById(R.id.editname);
		Button saveButton = (Button) dialogWindow.findViewById(R.id.doneButton);
		Button closeButton = (Button) dialogWindow
				.findViewById(R.id.cancelButton);
		numberField.setText(number);
		editName.setText(name);
		numberField.addTextChangedListener(new CharLimitWatcher(numberField,
				playerInfo));
		closeButton.setOnClickListener(new DismissDialogListener(alertDialog));
		saveButton.setOnClickListener(new PlayerInfoSaveListener(editName,
				numberField, playerInfo, alertDialog));
	}

	public static void setStateHistory(ArrayList<PlayStep> steps) {
		stateHistory = steps;
	}

	/**
	 * Copies marker positions into int arrays, dropping the fractions (12.7 becomes 12). A null or
	 * empty list returns an ExtraInfo whose X and Y are never set, and restoreLines skips such a
	 * group by its null X.
	 */
	private static ExtraInfo toExtraInfo(ArrayList<Ball> source) {
		ExtraInfo payload = new ExtraInfo();
		if (source != null) {
			int tokenCount = source.size();
			if (tokenCount != 0) {
				int[] xtokens = new int[tokenCount];
				int[] ytokens = new int[tokenCount];
				for (int i = 0; i < tokenCount; i++) {
					Ball tmp = source.get(i);
					xtokens[i] = (int) tmp.getX();
					ytokens[i] = (int) (tmp.getY());
				}
				payload.setX(xtokens);
				payload.setY(ytokens);
			}
		}
		return payload;
	}

	/**
	 * 保存当前状态
	 */
	@SuppressWarnings("unchecked")
	public static void saveState() {
		// 获取当前的锥形／对方球员／自己球员／线图层 Start
		PlayStep step = new PlayStep();
		// Takes shallow clones of the live lists, so later adds and removes on the layers do not
		// change the saved step, although the element objects are shared.
		PlayerInfo info = playerLayer.buildPlayerInfo();
		step.setPlayerInfo(info);

		ArrayList<ArrayList<Spot>> lines = (ArrayList<ArrayList<Spot>>) playerLayer
				.getTrailingLines().clone();
		step.setPlayerLines(lines);

		ArrayList<Ball> tokens = (ArrayList<Ball>) overlayView
				.getConeMarkers().clone();
		step.setConeBalls(tokens);

		tokens = (ArrayList<Ball>) overlayView.getRefereeMarkers().clone();
		step.setRefereeBalls(tokens);

		tokens = (ArrayList<Ball>) overlayView.getBallMarkers().clone();
		step.setBallBalls(tokens);

		step.setCourtLines((ArrayList<Spot>) courtDrawView.getLines().clone());
		// 获取当前的锥形／对方球员／自己球员／线图层 End

		stateHistory.add(SportConfig.markerStyle, step);

		// Clears the drawings so the next step starts empty while the players keep their places.
		refreshViews();

		// The snapshot was inserted at index markerStyle, right after the shown step, which needs
		// markerStyle to be between 0 and the list size. Both counters then grow, so the new step
		// becomes current; with steps 1..3 and step 2 shown, the new snapshot becomes step 3, the
		// old step 3 becomes step 4, and the pointer moves to 3.
		SportConfig.playerCount++;
		SportConfig.markerStyle++;

		courtDrawView.setCurrentPage(SportConfig.markerStyle);

		if (SportConfig.playerCount > 0) {
			deleteButton.setVisibility(View.VISIBLE);
		}
		courtDrawView.invalidate();
	}

	/**
	 * Play needs at least two steps and a non-zero interval; otherwise a press does nothing.
	 */
	public static void togglePlay() {
		/*
		 * Guarded by (playerCount > 1).
		 */
		if ((SportConfig.playerCount > 1) && (SportConfig.timeoutMillis != 0)) {
			// Pausing cancels the timer and records the user pause so the next back or forward
			// press can apply its one-time correction.
			if (isPlaying) {
				playButton.setImageResource(R.drawable.play);
				pausedByUser = true;
				isPlaying = false;
				playTimer.cancel();
			} else {
				pausedByUser = false;
				isPlaying = true;
				playButton.setImageResource(R.drawable.pause);
				// Playback that is at or past the last step starts over from step 1.
				if (SportConfig.markerStyle >= SportConfig.playerCount) {
					SportConfig.markerStyle = 1;
				}
				playTask = new PlayTimerTask();
				playTimer = new Timer();
				// The task runs first with no delay and then every timeoutMillis milliseconds
				// until it is cancelled.
				playTimer.schedule(playTask, 0, SportConfig.timeoutMillis);
			}
		}
	}

	public static android.os.Handler mainHandler = new PlayHandler();

	/**
	 * Expects at least three groups in the order cones, referees, balls, as onKeyDown writes them;
	 * groups without X data are skipped.
	 */
	private static void restoreLines(ArrayList<ExtraInfo> tokenData) {
		// marker type for each saved group (cones, referees, balls)
		int[] markerTypes = new int[] { 3, 2, 4 };

		for (int kind = 0; kind < 3; kind++) {
			ExtraInfo tmp = tokenData.get(kind);
			if ((tmp != null) && (tmp.getX() != null)) {
				int[] xtokens = tmp.getX();
				int[] ytokens = tmp.getY();
				overlayView.addMarkerBatch(xtokens, ytokens, markerTypes[kind]);
			}
		}
	}

	protected static void deleteState() {
		// Works only when steps exist; it removes the shown step and then shows the one before it.
		if ((stateHistory.size() > 0) && (SportConfig.playerCount > 0)) {
			int yOffset = SportConfig.courtOffsetY;
			int i;
			// Back from a paused step 1 leaves index 0 while step 1 is still shown; it is the
			// step deleted.
			if (SportConfig.markerStyle == 0) {
				SportConfig.markerStyle = 1;
			}
			// Guards the index, so a pointer past the last step deletes nothing.
			if ((SportConfig.markerStyle - 1) < SportConfig.playerCount) {
				// Example: with 3 steps and step 2 shown, index 1 is removed, leaving 2 steps with
				// step 1 shown. Deleting step 1 drops the pointer to 0, and it is reset to 1
				// below.
				stateHistory.remove(SportConfig.markerStyle - 1);

				SportConfig.playerCount--;
				SportConfig.markerStyle--;

				// player views of both teams
				homeTeam = playerLayer.getPlayerViews();
				awayTeam = playerLayer.getNumberViews();

				// clear court drawings
				refreshViews();

				// Deleting the last step returns the pieces to their start positions, unlocks the
				// court and repaints the full background.
				if (SportConfig.playerCount <= 0) {
					deleteButton.setVisibility(View.INVISIBLE);
					// 清除时，球员设为起始位置
					playerLayer.refreshPositions();
					SportConfig.isLocked = false;
					MainActivity.updateCourtBackground();
				} else {
					if (SportConfig.markerStyle <= 0) {
						SportConfig.markerStyle = 1; // set valid
						// values
					}

					if ((SportConfig.markerStyle - 1) < SportConfig.playerCount) {
						currentState = stateHistory
								.get(SportConfig.markerStyle - 1);
						currentInfo = currentState.getPlayerInfo();
						playerLines = currentState.getPlayerLines();
						courtLines = currentState.getCourtLines();

						coneBalls = currentState.getConeBalls();
						refereeBalls = currentState.getRefereeBalls();
						ballBalls = currentState.getBallBalls();

						courtDrawView
								.setCurrentPage(SportConfig.markerStyle);
						courtDrawView.showLines(courtLines);
						overlayView.restoreMarkers(coneBalls, refereeBalls, ballBalls);
						// Unlike stepFrame, this places each piece directly with no move path and
						// leaves names and numbers unchanged.
						for (i = 0; i < playerCount; i++) {
							ArrayList<Spot> current = null;
							if ((playerLines != null)
									&& (playerLines.size() != 0)) {
								current = playerLines.get(i);
							}

							if (i >= (playerCount / 2)) { // zone
												// for
												// awayteam
								currentPlayer = awayTeam.get(i
										- (playerCount / 2));
							} else { // zone for home team
								currentPlayer = homeTeam.get(i);
							}
							pairX = new float[2];
							pairY = new float[2];
							pairX[1] = currentInfo.getX()[i];
							pairY[1] = currentInfo.getY()[i] + yOffset;

							if (current != null) {
								courtDrawView.showLines(current);
							}

							// 球员最新位置
							currentPlayer.setPosition(pairX[1], pairY[1]);

							// update to this new position
							playerXs[i] = pairX[1];
							playerYs[i] = pairY[1];
						}
					}
				}
			}
		}
	}

	public static void clearStates() {
		stateHistory.clear();
	}

	/**
	 * Set once in onCreate; it is null before that.
	 */
	public static PlayDatabase getDatabaseHelper() {
		return database;
	}

	public static ArrayList<PlayStep> getStates() {
		return stateHistory;
	}

	public static void rebuildCourt() { // 创建Court()
		// Redraws step 1 of a freshly loaded history, for example after setStateHistory. The piece
		// arrays are reallocated first because the sport, and so the piece count, may have
		// changed.
		if (stateHistory.size() > 0) {
			allocatePlayerArrays();
			if (sportContext != null) {
				loadCourtDrawables();
			}
			updateCourtBackground();
			int yOffset = SportConfig.courtOffsetY;

			ArrayList<Ball> hometeam = playerLayer.getPlayerViews();
			ArrayList<Ball> awayteam = playerLayer.getNumberViews();
			PlayStep initial = stateHistory.get(0);
			PlayerInfo track = initial.getPlayerInfo();
			ArrayList<Spot> boundaries = initial.getCourtLines();

			ArrayList<Ball> coneTokens = initial.getConeBalls();
			ArrayList<Ball> flagTokens = initial.getRefereeBalls();
			ArrayList<Ball> ballTokens = initial.getBallBalls();
			refreshViews();

			// Only the drawing page is set to 1; SportConfig.markerStyle is left as it was.
			courtDrawView.setCurrentPage(1);
			courtDrawView.showLines(boundaries);
			overlayView.restoreMarkers(coneTokens, flagTokens, ballTokens);
			deleteButton.setVisibility(View.VISIBLE);

			Log.i("rebuilderCourt", "true");
			// Saved y values get courtOffsetY added back, and the placed positions seed playerXs
			// and playerYs for the next move.
			for (int i = 0; i < playerCount; i++) {
				Ball tmp;
				if (i >= (playerCount / 2)) { // zone for awayteam
					tmp = awayteam.get(i - (playerCount / 2));
				} else { // zone for home team
					tmp = hometeam.get(i);
				}
				tmp.setPosition(track.getX()[i], track.getY()[i]
						+ yOffset);
				tmp.setNumber(track.getPlayernumber()[i]);
				tmp.setName(track.getPlayername()[i]);
				Log.i("" + i,
						track.getX()[i] + ":" + track.getY()[i]);
				playerXs[i] = tmp.getX();
				playerYs[i] = tmp.getY();
			}
		}
	}

	public static void allocatePlayerArrays() {
		// selectedSport is 1-based, so sport 1 reads pieceCounts[0]. Both arrays come back
		// zero-filled, so any positions kept earlier are lost.
		playerCount = SportConfig.pieceCounts[SportConfig.selectedSport - 1];
		playerXs = new float[playerCount];
		playerYs = new float[playerCount];
	}

	public static void loadCourtDrawables() {
		// Needs sportContext to be set; it loads both court images from that context's resources,
		// using the sideline pair for the two sideline court types and the standard pair for any
		// other type.
		if ((SportConfig.courtType.equals("Out of Bound"))
				|| (SportConfig.courtType.equals("Sideline"))) {
			SportConfig.courtDrawable = sportContext.getResources().getDrawable(
					R.drawable._sidelinefull);
			SportConfig.courtBackground = sportContext.getResources()
					.getDrawable(R.drawable._sidelinehalf);
		} else {
			SportConfig.courtDrawable = sportContext.getResources().getDrawable(
					R.drawable._full);
			SportConfig.courtBackground = sportContext.getResources()
					.getDrawable(R.drawable._half);
		}
	}

	public static void updateCourtBackground() {
		// A locked court shows the half image and an unlocked one shows the full image.
		if (sportContext != null) {
			courtView.setBackgroundDrawable(SportConfig.isLocked ? SportConfig.courtBackground
					: SportConfig.courtDrawable);
		} else {
			if ((SportConfig.courtType.equals("Out of Bound"))
					|| (SportConfig.courtType.equals("Sideline"))) {
				courtView.setBackgroundResource(SportConfig.isLocked ? R.drawable._sidelinehalf
						: R.drawable._sidelinefull);
			} else {
				courtView.setBackgroundResource(SportConfig.isLocked ? R.drawable._half
						: R.drawable._full);
				// Without a sport context, any court type other than the two sideline names is
				// reset to "Default".
				SportConfig.courtType = "Default";
			}
		}
	}

	/*
	 * 检查已安装运动包的版本。如果低于所需版本，提示更新
	 */
	int versionCheckIndex = 1;
	/**
	 * Points to the sport index where the next version check resumes, so each call reports at most
	 * one outdated package.
	 */
	Handler versionHandler = new MainMessageHandler(this);

	final void checkAppVersion() {
		// Sport index 0 is never checked because the index starts at 1; installed package numbers
		// are 1-based, hence i + 1.
		int minVersion = SportConfig.minPackVersion;
		Log.i("index", versionCheckIndex + "");
		for (int i = (versionCheckIndex); i < SportConfig.sportCount; i++) {
			PackageInfo pInfo = new PackageHelper(this)
					.findInstalledPackage(i + 1);
			if (pInfo != null) {
				Log.i("versionCode", i + ":" + pInfo.versionCode);
				if (pInfo.versionCode < minVersion) {
					// The first installed package below minPackVersion posts its file name with
					// arg1 0 to versionHandler. The index is then moved past it; for example, if
					// sport 3 is outdated, i is 2 and the next call starts at i = 3.
					String filename = SportConfig.sportKeys[i] + ".apk";
					Message msg = versionHandler.obtainMessage();
					msg.obj = filename;
					msg.arg1 = 0;
					versionHandler.sendMessage(msg);
					versionCheckIndex = i + 1;
					break;
				}
			}
		}
	}

	/**
	 * 把上次保存的配置重新还原
	 */
	@SuppressWarnings("unchecked")
	private void restoreSettings() {
		ObjectInputStream input = null;
		PlayerInfo playerInfo = null;
		try {
			// Reads three objects in the order onKeyDown writes them: player info, lines, then the
			// marker groups. A missing file means nothing was saved and leaves everything
			// unchanged.
			FileInputStream inputStream = openFileInput("Settings.txt");
			input = new ObjectInputStream(inputStream);
			playerInfo = (PlayerInfo) input.readObject();

			// Lines and markers are restored before the player-count check, so they remain even
			// when the saved players are discarded.
			courtDrawView.rebuildLine((LineInfo) input.readObject());

			restoreLines((ArrayList<ExtraInfo>) input.readObject());
			Log.i("playerinfo-restore", "" + playerInfo);

		} catch (FileNotFoundException e) {
			// nothing saved yet
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException ex) {
				// ignored
			}
		}

		// 以前的play将被恢复。
		if (playerInfo != null) {
			final int knownPlayerCount = playerInfo.getPlayernumber().length;
			// A file saved for a sport with a different piece count is ignored for players,
			// because the arrays would not line up.
			if (knownPlayerCount != playerCount) {
				return; // discard as it is
			}
		} else {
			return;
		}

		// now rebuild the court and add the players...
		// 如果i大于人数，才是把另外队球员进行色彩更改 Start
		ArrayList<Ball> hometeam = playerLayer.getPlayerViews();
		ArrayList<Ball> awayteam = playerLayer.getNumberViews();

		// The away color is read from the first away piece, at index playerCount / 2.
		playerLayer.homeColor = playerInfo.getTeamColor()[0];
		playerLayer.awayColor = playerInfo
				.getTeamColor()[playerCount / 2];
		ArrayList<Integer> colorCatalog = new ArrayList<Integer>();
		for (int colorId = 0; colorId < 10; colorId++) {
			colorCatalog.add(SportConfig.teamColors[colorId]);
		}
		// Icon indices come from the first ten team colors; indexOf returns -1 when a saved color
		// is not among them.
		playerLayer.ballIconIndex = colorCatalog.indexOf(playerLayer.homeColor);
		playerLayer.playerIconIndex = colorCatalog.indexOf(playerLayer.awayColor);
		int i;
		// Every piece except the last gets its icon, name, number and position. Positions are
		// applied as stored, with no courtOffsetY added.
		for (i = 0; i < (playerCount - 1); i++) {
			Ball tmp;
			if (i >= (playerCount / 2)) { // zone for awayteam
				tmp = awayteam.get(i - (playerCount / 2));
				tmp.setIconResource(playerLayer.ballImages[playerLayer.playerIconIndex]);

			} else { // zone for home team
				tmp = hometeam.get(i);
				tmp.setIconResource(playerLayer.ballImages[playerLayer.ballIconIndex]);

			}
			tmp.setName(playerInfo.getPlayername()[i]);
			tmp.setNumber(playerInfo.getPlayernumber()[i]);
			tmp.setPosition(playerInfo.getX()[i],
					playerInfo.getY()[i]);

			Log.i((i + ""), playerInfo.getX()[i]
					+ ":" + playerInfo.getY()[i]);
			playerXs[i] = tmp.getX();
			playerYs[i] = tmp.getY();
		}
		{
			// 最后一名球员只恢复位置
			Ball tmp;
			// After the loop i equals playerCount - 1, the last away piece, which gets only its
			// position.
			tmp = awayteam.get(i - (playerCount / 2));
			tmp.setPosition(playerInfo.getX()[i],
					playerInfo.getY()[i]);
			playerXs[i] = tmp.getX();
			playerYs[i] = tmp.getY();
		}

		// The saved trailing lines must have one entry per piece; null entries are skipped. The
		// lines already restored from LineInfo are appended and everything is shown together.
		ArrayList<ArrayList<Spot>> trailingLines = courtDrawView
				.rebuildLineSets(playerInfo.getTrailingLines(), false);
		ArrayList<Spot> lines = new ArrayList<Spot>();
		for (i = 0; i < playerCount; i++) {
			ArrayList<Spot> target = trailingLines.get(i);
			if (target != null) {
				lines.addAll(target);
			}
		}
		ArrayList<Spot> current = courtDrawView.getLines();
		if (current != null) {
			lines.addAll(current);
		}
		courtDrawView.showLines(lines);

		// Re-applies the markers that restoreLines added to the overlay.
		ArrayList<Ball> coneTokens = overlayView.getConeMarkers();
		ArrayList<Ball> refereeTokens = overlayView.getRefereeMarkers();
		ArrayList<Ball> ballTokens = overlayView.getBallMarkers();
		overlayView.restoreMarkers(coneTokens, refereeTokens, ballTokens);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 重新更新配置文件
		if (resultCode == 1) {
			// Result code 1 from request 1 reloads the saved play list.
			switch (requestCode) {
			case 1:
				menuHelper.refreshPlays();
				break;
			}
		}

		// RESULT_OK is -1 on Android, so this branch never overlaps the result-code-1 branch
		// above.
		if (resultCode == Activity.RESULT_OK) {
			menuHelper.resetSport();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); // 取得窗口属性，显示边的高度
		SportConfig.fieldMarginX = dm.widthPixels;
		SportConfig.fieldMarginY = dm.heightPixels;
		SportConfig.scaleFactor = dm.density;
		// Diagonal in inches is sqrt((w / xdpi)^2 + (h / ydpi)^2); 800 by 1280 pixels at 213 dpi
		// gives about 3.76 and 6.01, so about 7.1 inches, which counts as a tablet.
		double diagonalFactor = dm.widthPixels / dm.xdpi;
		diagonalFactor = Math.sqrt((Math.pow(diagonalFactor, 2.0))
				+ (Math.pow((dm.heightPixels / dm.ydpi), 2.0)));
		isTablet = (diagonalFactor >= 6.0);

		if (isTablet) {
			if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

				// The metrics were read before the rotation takes effect, so width and height are
				// swapped and 48 dp is moved from one to the other. At 800 by 1280 and density
				// 1.5, this gives 1352 by 728.
				int tmp = SportConfig.fieldMarginX;
				SportConfig.fieldMarginX = (int) (SportConfig.fieldMarginY + (48.0f * SportConfig.scaleFactor));
				SportConfig.fieldMarginY = (int) (tmp - (48.0f * SportConfig.scaleFactor));
				Log.i("isPad", "true," + SportConfig.fieldMarginX
						+ "," + SportConfig.fieldMarginY);
			}
		} else {
			if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		setContentView(R.layout.main);
		activityContext = MainActivity.this;

		settings = this.getSharedPreferences("Config", Context.MODE_PRIVATE);
		// On first run, sport 1 and a zero count are stored and the default sport is kept; on
		// later runs the stored sport is loaded.
		if (!settings.contains("sportname")) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("sportname", 1);
			editor.putInt("times", 0);
			editor.commit();
		} else {
			SportConfig.selectedSport = settings.getInt("sportname", 1);
		}

		if (SportConfig.selectedSport != 1) {
			PackageHelper packageHelper = new PackageHelper(this);
			PackageInfo packageInfo = packageHelper
					.findInstalledPackage(SportConfig.selectedSport);
			if (packageInfo != null) {
				try {
					// Resources of an installed sport package are reached through its package
					// context; if the lookup fails, sportContext stays null and
					// updateCourtBackground falls back to this app's drawables.
					sportContext = this.createPackageContext(
							packageInfo.packageName, Context.CONTEXT_IGNORE_SECURITY);
					loadCourtDrawables();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				// go back to default...
				SportConfig.selectedSport = 1;
				// A stored sport whose package is gone is reset to sport 1 and saved, so the next
				// start does not look for it again.
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("sportname", 1);
				editor.commit();
				// now fall-thru...
			}
		}
		SportConfig.isLocked = settings.getBoolean("isHalf", false);
		SportConfig.showLabels = settings.getBoolean("isAttachBall", false);
		// The flag is cleared at once, so the hint overlay shows only on the first launch.
		firstInstall = (settings.getInt("firstinstall", 1) == 1);
		if (firstInstall) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("firstinstall", 0);
			editor.commit();
		}
		database = PlayDatabase.getInstance(this);
		database.getReadableDatabase();

		// create menu
		slideMenu = new SlidingMenu(this);
		slideMenu.setMode(0);
		slideMenu.setTouchModeAbove(2);
		slideMenu.setBehindScrollScale(0.0f);
		slideMenu.setFadeDegree(1.0f);
		slideMenu.setFadeEnabled(true);

		slideMenu.attachToActivity(this);
		// The menu's behind offset is three quarters of the width on tablets and one fifth on
		// phones; a width of 1352 gives 1014.
		if (isTablet) {
			slideMenu
					.setBehindOffset((SportConfig.fieldMarginX * 3) / 4);
			slideMenu.setContent(R.layout.courtview_tablet); // content View
			slideMenu.setMenu(R.layout.menuview_tablet); // menu
																		// view
		} else {
			slideMenu.setBehindOffset(SportConfig.fieldMarginX / 5);
			slideMenu.setContent(R.layout.courtview); // content View
			slideMenu.setMenu(R.layout.menuview); // menu
																		// view
		}

		topBar = (RelativeLayout) findViewById(R.id.topbar);
		menuButton = (ImageButton) findViewById(R.id.menu_btn);
		playButton = (ImageButton) findViewById(R.id.play_btn);
		addButton = (ImageButton) findViewById(R.id.add_btn);
		deleteButton = (ImageButton) findViewById(R.id.delete_btn);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		nextButton = (ImageButton) findViewById(R.id.next_btn);
		moreButton = (ImageButton) findViewById(R.id.more_btn);

		courtView = (FrameLayout) findViewById(R.id.courtView);
		menuView = (LinearLayout) findViewById(R.id.menuView);

		// GUI controls...
		menuButton.setOnClickListener(new MenuToggleClickListener(this));
		addButton.setOnClickListener(new SaveStateClickListener(this));
		playButton.setOnClickListener(new PlayToggleClickListener(this));
		backButton.setOnClickListener(new PreviousStepClickListener(this));
		nextButton.setOnClickListener(new NextStepClickListener(this));
		deleteButton.setOnClickListener(new DeleteStateClickListener(this));
		moreButton.setOnClickListener(new ToggleVisibilityClickListener(this));

		// The top bar is measured before layout so its natural height can be stored in
		// SportConfig.fieldWidth.
		measureView(topBar);
		SportConfig.fieldWidth = topBar
				.getMeasuredHeight();

		menuHelper = new SportPanel(this, menuView);

		// The sketch view is added before the marker layer, so the FrameLayout draws markers on
		// top of the lines.
		courtDrawView = new SketchView(this);
		courtView.addView(courtDrawView);

		overlayView = new MarkerLayer(this);
		courtView.addView(overlayView);

		playerLayer = new TeamFormation(this);

		// The controls object is created for its setup only; after that, the info panel is built
		// statically.
		new CourtControls(this);
		infoPanel = CourtControls.buildInfoPanel();
		measureView(infoPanel);
		FrameLayout.LayoutParams courtParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// The panel is pinned to the right edge by setting its left margin to the field width
		// minus the panel's measured width.
		courtParams.leftMargin = SportConfig.fieldMarginX
				- infoPanel.getMeasuredWidth();
		courtParams.topMargin = 0;
		courtParams.gravity = Gravity.LEFT;
		courtView.addView(infoPanel, courtParams);
		infoPanel.setVisibility(View.INVISIBLE);

		// Add the hint overlay as a content view
		hintView = new HintView(this);
		addContentView(hintView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));

		// The hint overlay covers the whole window and starts visible only on first install.
		hintView.setVisibility((firstInstall) ? View.VISIBLE : View.INVISIBLE);

		updateCourtBackground();
		fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		// Must run before restoreSettings, which compares the saved piece count with playerCount
		// and writes playerXs and playerYs.
		allocatePlayerArrays();

		PlayUploader.initialize(this);
		restoreSettings();

		awsCredentials = new com.amazonaws.c.AmazonClientManager();
		// The version check runs only when credentials are present.
		if (com.amazonaws.c.PropertyLoader.getInstance().hasCredentials()) {
			checkAppVersion();
		}

		// 初始化球场缩放级别
		SportConfig.zoomLevel = (isTablet) ? ((57.0f * SportConfig.scaleFactor) / 1.5f + 60.0f)
				: (40.0f * SportConfig.scaleFactor);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 點的是返回鍵 Start
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long nowTime = System.currentTimeMillis();
			// Two back presses within 2000 ms exit the app; otherwise a press only shows the toast
			// and records its time.
			if ((nowTime - lastBackPress) > 2000) {
				Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT)
						.show();
				lastBackPress = System.currentTimeMillis();
			} else {
				// 保存当前应用总体配置信息
				allocatePlayerArrays();
				// Builds the player snapshot right after the piece arrays are reallocated, so
				// playerCount matches the current sport.
				PlayerInfo playerInfo = playerLayer.buildPlayerInfo();
				ArrayList<Spot> lines = courtDrawView.getLines();

				LineInfo lineInfo = null;
				// With no lines, lineInfo stays null and is written as null.
				if (lines.size() != 0) {
					lineInfo = new LineInfo();
					int[] colors = new int[lines.size()];
					int[] styles = new int[lines.size()];

					ArrayList<ArrayList<Integer>> linesX = new ArrayList<ArrayList<Integer>>();
					ArrayList<ArrayList<Integer>> linesY = new ArrayList<ArrayList<Integer>>();
					for (int i = 0; i < lines.size(); i++) {
						Spot target = lines.get(i);
						colors[i] = target.getColor();
						styles[i] = target.getStyle();
						ArrayList<Integer> listX = new ArrayList<Integer>();
						ArrayList<Integer> listY = new ArrayList<Integer>();
						ArrayList<FloatPair> rpoints = target.getPoints();
						for (int j = 0; j < rpoints.size(); j++) {
							// Point coordinates are truncated to ints for storage, so fractions
							// are lost on the next restore.
							listX.add((int) rpoints.get(j).getFirst());
							listY.add((int) rpoints.get(j).getSecond());
						}
						linesX.add(listX);
						linesY.add(listY);
					}
					lineInfo.setColor(colors);
					lineInfo.setStyle(styles);
					lineInfo.setX(linesX);
					lineInfo.setY(linesY);
				}
				ExtraInfo cones = toExtraInfo(overlayView
						.getConeMarkers());
				ExtraInfo balls = toExtraInfo(overlayView
						.getBallMarkers());
				ExtraInfo referee= toExtraInfo(overlayView
						.getRefereeMarkers());

				// Kept in the order cones, referee, balls, which matches the marker types 3, 2, 4
				// in restoreLines.
				ArrayList<ExtraInfo> auxiliary = new ArrayList<ExtraInfo>();
				auxiliary.add(cones);
				auxiliary.add(referee);
				auxiliary.add(balls);

				ObjectOutputStream output = null;
				try {
					FileOutputStream outputStream = openFileOutput(
							"Settings.txt", MODE_PRIVATE);
					output = new ObjectOutputStream(outputStream);
					output.writeObject(playerInfo);
					output.writeObject(lineInfo);
					output.writeObject(auxiliary);

					// Forces the file to disk before the process is killed below.
					outputStream.getFD().sync();
					Log.i("playerinfo-save", "" + playerInfo);
				} catch (IOException ex) {
					ex.printStackTrace();
				} finally {
					try {
						if (output != null) {
							output.close();
						}
					} catch (IOException e) {
						// ignored
					}
				}

				// commit writes synchronously, so both flags are stored before the kill.
				SharedPreferences settings = this.getSharedPreferences(
						"Config", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("isHalf", SportConfig.isLocked);
				editor.putBoolean("isAttachBall", SportConfig.showLabels);
				editor.commit();

				// Ends the process immediately, so the remaining lifecycle callbacks, including
				// onStop, do not run.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			// The back key is consumed in both branches, so the default finish never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 點的是返回鍵 End

	/**
	 * 为flurry事件统计提供　启动
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Opens an analytics session that stays open until onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	/**
	 * 为flurry事件统计提供　结束
	 */
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
