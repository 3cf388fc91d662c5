package com.selvitor.lanvovia.model;

import android.graphics.Path;
import android.graphics.PathEffect;

import com.lanvovia.coach.serializable.FloatPair;

import java.util.ArrayList;

/**
 * One drawn stroke: the points as they were touched, the path painted from them, the end cap,
 * the colour and the style (a row of SportConfig.lineStyleTable). Kept in memory only; LineInfo
 * is the saved form.
 */
public final class Spot {

	private final Path path = new Path();
	private Path endPath;
	private final ArrayList<FloatPair> points = new ArrayList<FloatPair>();
	private int color;
	private int style;
	private PathEffect pathEffect;

	public Spot() {
	}

	public final void addPoint(float x, float y) {
		points.add(new FloatPair(x, y));
	}

	public final ArrayList<FloatPair> getPoints() {
		return points;
	}

	public final Path getPath() {
		return path;
	}

	/** Starts the path at the first point. */
	public final void moveTo(float x, float y) {
		path.moveTo(x, y);
	}

	public final void setEndPath(Path endPath) {
		this.endPath = endPath;
	}

	public final Path getEndPath() {
		return endPath;
	}

	public final void setColor(int color) {
		this.color = color;
	}

	public final int getColor() {
		return color;
	}

	public final void setStyle(int style) {
		this.style = style;
	}

	public final int getStyle() {
		return style;
	}

	public final void setPathEffect(PathEffect pathEffect) {
		this.pathEffect = pathEffect;
	}

	public final PathEffect getPathEffect() {
		return pathEffect;
	}
}
