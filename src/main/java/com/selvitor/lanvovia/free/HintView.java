package com.selvitor.lanvovia.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.selvitor.lanvovia.teams.SportConfig;

/**
 * The hint overlay over the whole screen: it shows the image of the hint step
 * SportConfig.hintStep (0 first run, 1 "Create Play", 10 "Add Practice Cone", 12 "Return to
 * Default Positions", 13 "Change Sports", 15 after the first saved play). A touch moves on to the
 * next image of that hint, or hides the overlay after the last one.
 */
public final class HintView extends View {

	/** Image (index into ThemeAttrIds.attrIds) of each step, -1 for none. */
	private static final int[] STEP_IMAGE = { 0, 1, 2, 3, 4, 5, 6, -1, -1, -1, 12, 13, 12, 13, -1, 7, 8, 9, 10, 11 };
	/** The step after each step, -1 when the hint ends there. */
	private static final int[] NEXT_STEP = { -1, 2, 3, 4, 5, 6, -1, -1, -1, -1, 11, -1, -1, -1, -1, 16, 17, 18, 19, -1 };

	private final Drawable[] images = new Drawable[ThemeAttrIds.attrIds.length];

	public HintView(Context context) {
		super(context);
		// each attribute on its own: obtainStyledAttributes needs ids in ascending order
		TypedValue value = new TypedValue();
		for (int i = 0; i < images.length; i++) {
			if (context.getTheme().resolveAttribute(ThemeAttrIds.attrIds[i], value, true)) {
				images[i] = context.getResources().getDrawable(value.resourceId);
			}
		}
	}

	private static int step() {
		int step = SportConfig.hintStep;
		return (step >= 0 && step < STEP_IMAGE.length) ? step : 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawARGB(0x99, 0, 0, 0);
		int index = STEP_IMAGE[step()];
		Drawable image = (index >= 0) ? images[index] : null;
		if (image != null) {
			// the image centred, scaled to fit the view
			int w = image.getIntrinsicWidth();
			int h = image.getIntrinsicHeight();
			float scale = Math.min((float) getWidth() / w, (float) getHeight() / h);
			int sw = (int) (w * scale);
			int sh = (int) (h * scale);
			int left = (getWidth() - sw) / 2;
			int top = (getHeight() - sh) / 2;
			image.setBounds(left, top, left + sw, top + sh);
			image.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int next = NEXT_STEP[step()];
			if (next != -1) {
				SportConfig.hintStep = next;
				invalidate();
			} else {
				SportConfig.hintStep = 0;
				CourtControls.tutorialActive = false;
				setVisibility(View.INVISIBLE);
			}
		}
		return true;
	}
}
