package com.selvitor.lanvovia.free;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.selvitor.lanvovia.teams.SportConfig;

/**
 * The tools panel that MainActivity pins to the court's right edge (layout infopanel): ten line
 * colours, six line styles, the referee, cone and ball-marker tools, full and half court, and the
 * reset court, clear, redraw and reset tools buttons. Its state is static, so the listeners and
 * the other screens reach it through the class.
 */
public final class CourtControls {

	static Context context;
	static Resources resources;
	private static LayoutInflater inflater;
	private static View infoPanel;

	/** Set by the "Create Play" tutorial; HintView clears it when that hint is dismissed. */
	public static boolean tutorialActive = false;

	/** The marker button's image while the ball tool is off (the sport's ball) and while it is on. */
	static int defaultMarkerRes;
	static int ballMarkerRes;

	// colour buttons, tags 0 to 9
	static View whiteButton, blackButton, purpleButton, magentaButton, cyanButton, blueButton,
			greenButton, yellowButton, orangeButton, redButton;
	// line style buttons, tags 0 to 5 (rows of SportConfig.lineStyleTable)
	static View regularButton, dottedButton, regularArrowButton, dottedArrowButton,
			regularLineButton, snakeArrowButton;
	static ImageButton refereeButton, coneButton, markerButton;
	static ImageButton fullCourtButton, halfCourtButton;

	CourtControls(MainActivity activity) {
		initialize(activity);
	}

	/** Takes the context and looks up the marker images of the selected sport. */
	public static void initialize(Context c) {
		context = c;
		resources = c.getResources();
		inflater = LayoutInflater.from(c);
		defaultMarkerRes = resources.getIdentifier("multiball_normal" + SportConfig.selectedSport,
				"drawable", c.getPackageName());
		ballMarkerRes = R.drawable.multiball_active;
	}

	/** Inflates the panel, attaches the listeners and shows the current court, tool, colour and style. */
	static View buildInfoPanel() {
		View panel = inflater.inflate(R.layout.infopanel, null);

		ColorPickListener colorListener = new ColorPickListener();
		View[] colorButtons = {
				whiteButton = panel.findViewById(R.id.color_white),
				blackButton = panel.findViewById(R.id.color_black),
				purpleButton = panel.findViewById(R.id.color_purple),
				magentaButton = panel.findViewById(R.id.color_magenta),
				cyanButton = panel.findViewById(R.id.color_cyan),
				blueButton = panel.findViewById(R.id.color_blue),
				greenButton = panel.findViewById(R.id.color_green),
				yellowButton = panel.findViewById(R.id.color_yellow),
				orangeButton = panel.findViewById(R.id.color_orange),
				redButton = panel.findViewById(R.id.color_red) };
		for (View button : colorButtons) {
			button.setOnClickListener(colorListener);
		}

		LineStyleClickListener styleListener = new LineStyleClickListener();
		View[] styleButtons = {
				regularButton = panel.findViewById(R.id.style_regular),
				dottedButton = panel.findViewById(R.id.style_dotted),
				regularArrowButton = panel.findViewById(R.id.style_regular_arrow),
				dottedArrowButton = panel.findViewById(R.id.style_dotted_arrow),
				regularLineButton = panel.findViewById(R.id.style_regular_line),
				snakeArrowButton = panel.findViewById(R.id.style_snake_arrow) };
		for (View button : styleButtons) {
			button.setOnClickListener(styleListener);
		}

		refereeButton = (ImageButton) panel.findViewById(R.id.referee_btn);
		coneButton = (ImageButton) panel.findViewById(R.id.cone_btn);
		markerButton = (ImageButton) panel.findViewById(R.id.marker_btn);
		refereeButton.setOnClickListener(new RefereeToggleListener());
		coneButton.setOnClickListener(new ConeToggleListener());
		markerButton.setOnClickListener(new BallToggleListener());

		fullCourtButton = (ImageButton) panel.findViewById(R.id.full_btn);
		halfCourtButton = (ImageButton) panel.findViewById(R.id.half_btn);
		fullCourtButton.setOnClickListener(new SelectFullCourtListener());
		halfCourtButton.setOnClickListener(new SelectHalfCourtListener());

		panel.findViewById(R.id.reset_court_btn).setOnClickListener(new ResetCourtListener());
		panel.findViewById(R.id.clear_btn).setOnClickListener(new ClearCanvasListener());
		panel.findViewById(R.id.redraw_btn).setOnClickListener(new RedrawAllListener());
		panel.findViewById(R.id.reset_tools_btn).setOnClickListener(new ToolResetListener());

		// initial state: the colour and style listeners mark the current choice
		int color = indexOf(SportConfig.teamColors, SportConfig.lineColor);
		colorListener.onClick(colorButtons[(color >= 0) ? color : 1]);
		styleListener.onClick(styleButtons[SportConfig.lineStyle]);
		int tool = SportConfig.activeTool;
		clearTool();
		if (tool == 2) {
			refereeButton.performClick();
		} else if (tool == 3) {
			coneButton.performClick();
		} else if (tool == 4) {
			markerButton.performClick();
		}
		showCourtButtons();

		infoPanel = panel;
		return panel;
	}

	private static int indexOf(int[] values, int value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) {
				return i;
			}
		}
		return -1;
	}

	/** The panel built by buildInfoPanel. */
	static View getInfoPanel() {
		return infoPanel;
	}

	private static void showCourtButtons() {
		fullCourtButton.setImageResource(SportConfig.isLocked ? R.drawable.full_normal : R.drawable.full_active);
		halfCourtButton.setImageResource(SportConfig.isLocked ? R.drawable.half_active : R.drawable.half_normal);
	}

	/** No marker tool: taps on the court draw lines again. */
	static void clearTool() {
		refereeButton.setImageResource(R.drawable.referee_normal);
		coneButton.setImageResource(R.drawable.cone_normal);
		markerButton.setImageResource(defaultMarkerRes);
		SportConfig.markerToolActive = false;
		SportConfig.activeTool = -1;
	}

	/** clearTool plus the default colour (black) and style (regular line). */
	static void resetTools() {
		clearTool();
		blackButton.performClick();
		regularButton.performClick();
	}

	/** Applies SportConfig.isLocked after a full/half switch: background, lines, markers, players. */
	static void refreshCourt() {
		MainActivity.updateCourtBackground();
		MainActivity.courtDrawView.clearCanvas();
		MainActivity.courtDrawView.rescaleLines(MainActivity.courtDrawView.getLines());
		MainActivity.overlayView.updateMarkerStates();
		MainActivity.playerLayer.toggleDraggable();
	}

	/** Back to full court and no tool, for a new sport (initialize has set its marker image). */
	public static void reset() {
		fullCourtButton.setImageResource(R.drawable.full_active);
		halfCourtButton.setImageResource(R.drawable.half_normal);
		clearTool();
	}

	/** Shows the court size of an opened play. */
	public static void refresh() {
		showCourtButtons();
		MainActivity.overlayView.updateMarkerStates();
		MainActivity.playerLayer.toggleDraggable();
	}
}
