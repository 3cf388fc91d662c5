package com.selvitor.lanvovia.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitor.lanvovia.free.MainActivity;
import com.selvitor.lanvovia.teams.SportConfig;

import java.util.ArrayList;

/**
 * One piece on the court: a player (type 0), the game ball (type 1) or a marker (2 referee,
 * 3 cone, 4 ball marker). The view is placed by its top-left corner (View x/y) inside the court,
 * so its coordinates are the court's. A player shows its number on its icon.
 */
public class Ball extends FrameLayout {

	/** Moves shorter than this (px) still count as a tap. */
	private static final float TAP_SLOP = 8f;

	private final ImageView icon;
	private final TextView numberView;
	private String number;
	private String name;
	private int type;
	/** 0 or 1 from the court switch (isLocked, inverted on tablets). */
	private int courtMode;
	private int size;
	private boolean visible = true;
	private boolean attached;
	private Ball attachedBall;
	private ArrayList<Spot> trail;
	private AnimatorSet pathAnimator;
	/** The last setPosition; a path animation comes to rest there. */
	private float restX, restY;

	// touch state
	private float downRawX, downRawY, startX, startY;
	private boolean dragged;

	public Ball(Context context, float x, float y) {
		super(context);
		icon = new ImageView(context);
		icon.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		numberView = new TextView(context);
		numberView.setGravity(Gravity.CENTER);
		numberView.setTextColor(Color.WHITE);
		addView(numberView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setPosition(x, y);
	}

	/** Places the top-left corner at (x, y). */
	public void setPosition(float x, float y) {
		restX = x;
		restY = y;
		setX(x);
		setY(y);
	}

	/** Centre of the icon, used for the attach distance and the trail. */
	public float getPosX() {
		return getX() + iconSize() / 2f;
	}

	public float getPosY() {
		return getY() + iconSize() / 2f;
	}

	private int iconSize() {
		return (size > 0) ? size : icon.getWidth();
	}

	/**
	 * Animates the top-left corner through the given points; the two-point form goes from xs[0]
	 * to xs[1]. The animation ends where setPosition last placed the piece.
	 */
	public void setPath(float[] xs, float[] ys) {
		if (pathAnimator != null) {
			pathAnimator.cancel();
		}
		pathAnimator = new AnimatorSet();
		pathAnimator.playTogether(ObjectAnimator.ofFloat(this, View.X, xs),
				ObjectAnimator.ofFloat(this, View.Y, ys));
		pathAnimator.setDuration(SportConfig.timeoutMillis / 2);
		pathAnimator.addListener(new PathEndListener());
		pathAnimator.start();
	}

	private final class PathEndListener extends AnimatorListenerAdapter {
		@Override
		public void onAnimationEnd(Animator animation) {
			setX(restX);
			setY(restY);
		}
	}

	public void setNumber(String number) {
		this.number = number;
		numberView.setText(number);
	}

	public String getNumber() {
		return number;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setIconResource(int resId) {
		icon.setImageResource(resId);
	}

	public void setIconDrawable(Drawable drawable) {
		icon.setImageDrawable(drawable);
	}

	public View getIconView() {
		return icon;
	}

	public void setIconWidth(int width) {
		size = width;
		icon.getLayoutParams().width = width;
		icon.requestLayout();
	}

	public void setIconHeight(int height) {
		icon.getLayoutParams().height = height;
		icon.requestLayout();
	}

	/** The icon's diameter in px (SportConfig.pointRadius for players). */
	public void setRadius(float radius) {
		setIconWidth((int) radius);
		setIconHeight((int) radius);
		numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, radius / 2.5f);
	}

	/** false: the piece is parked off the court (the caller sets its position). */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setCourtMode(float mode) {
		courtMode = (int) mode;
	}

	public void setDraggable(int mode) {
		courtMode = mode;
	}

	/**
	 * 1 for the game ball and ball markers: they follow the trail of the player holding them,
	 * SportConfig.zoomLevel to its right (as attachBall places them); 0 for the rest.
	 */
	public int getMode() {
		return (type == 1 || type == 4) ? 1 : 0;
	}

	public ArrayList<Spot> getTrail() {
		return trail;
	}

	public void setTrail(ArrayList<Spot> trail) {
		this.trail = trail;
	}

	public boolean isAttached() {
		return attached;
	}

	public void setAttached(boolean attached) {
		this.attached = attached;
	}

	public Ball getAttachedBall() {
		return attachedBall;
	}

	public void setAttachedBall(Ball attachedBall) {
		this.attachedBall = attachedBall;
	}

	/** Drops the recorded trail. */
	public void reset() {
		trail = null;
	}

	/**
	 * A drag moves the piece; a player's drag is drawn as its trail (the court's line style and
	 * colour) and kept with setTrail. A tap on a player opens the player dialog; a tap on a marker
	 * removes it. Dropping the game ball or a ball marker near a player attaches it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (pathAnimator != null) {
				pathAnimator.cancel();
			}
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			startX = getX();
			startY = getY();
			dragged = false;
			if (type == 0) {
				MainActivity.courtDrawView.handleTouchAt(event, getPosX(), getPosY());
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getRawX() - downRawX;
			float dy = event.getRawY() - downRawY;
			if (!dragged && Math.abs(dx) < TAP_SLOP && Math.abs(dy) < TAP_SLOP) {
				return true;
			}
			dragged = true;
			setPosition(startX + dx, startY + dy);
			if (type == 0) {
				MainActivity.courtDrawView.handleTouchAt(event, getPosX(), getPosY());
				if (attachedBall != null) {
					attachedBall.setPosition(SportConfig.zoomLevel + getX(), getY());
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragged) {
				if (type == 0) {
					MainActivity.showPlayerDialog(this, getNumber(), getName());
				} else if (type != 1) {
					MainActivity.overlayView.removeMarker(this, type);
				}
			} else if (type == 0) {
				MainActivity.courtDrawView.handleTouchAt(event, getPosX(), getPosY());
				Spot line = MainActivity.courtDrawView.getCurrentLine();
				if (line != null) {
					if (trail == null) {
						trail = new ArrayList<Spot>();
					}
					trail.add(line);
				}
			} else if (type == 1 || type == 4) {
				MainActivity.playerLayer.attachBall(this, getPosX(), getPosY());
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
