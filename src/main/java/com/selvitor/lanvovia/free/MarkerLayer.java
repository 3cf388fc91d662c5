package com.selvitor.lanvovia.free;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.selvitor.lanvovia.model.Ball;
import com.selvitor.lanvovia.teams.SportConfig;

import java.util.ArrayList;

/**
 * Frame layout that holds referee, cone and ball markers as child views. It keeps one list per
 * tool value (2, 3, 4) for court-mode updates and the getters.
 */
public final class MarkerLayer extends FrameLayout {

	// context
	private Context context;

	// markers
	private ArrayList<Ball> refereeMarkers = new ArrayList<Ball>();
	private ArrayList<Ball> coneMarkers = new ArrayList<Ball>();
	private ArrayList<Ball> ballMarkers = new ArrayList<Ball>();

	/**
	 * Instantiates a new marker layer.
	 *
	 * @param context the context
	 */
	public MarkerLayer(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Creates the marker.
	 *
	 * @param touchX the touch x
	 * @param touchY the touch y
	 * @param imageRes the drawable resource of the marker
	 * @return the marker
	 */
	private Ball createMarker(int touchX, int touchY, int imageRes) {
		Ball marker = new Ball(context, touchX, touchY);
		marker.setIconResource(imageRes);
		// The initial court mode comes from SportConfig.strokeWidth. updateMarkerStates later sets
		// it to 0 or 1.
		marker.setCourtMode(SportConfig.strokeWidth);

		return marker;
	}

	/**
	 * Clear all markers.
	 */
	public final void clearMarkers() {
		// clear the view on screen
		this.removeAllViews();

		// clear markers array
		if (refereeMarkers != null) refereeMarkers.clear();
		if (coneMarkers != null) coneMarkers.clear();
		if (ballMarkers != null) ballMarkers.clear();

	}

	/**
	 * Add a marker to the court.
	 *
	 * @param touchX the touch x
	 * @param touchY the touch y
	 * @param tool the tool
	 */
	public final void addMarker(int touchX, int touchY, int tool) {
		Ball marker = null;

		// add the marker
		switch (tool) {
		case 2: // referee
			marker = createMarker(touchX, touchY, R.drawable.referee);
			marker.setType(2);
			
			// add to array
			refereeMarkers.add(marker);
			
			Log.e("referee", "add");
			break;
		case 3: // cone

			marker = createMarker(touchX, touchY, R.drawable.cone);
			marker.setType(3);
			
			// add to array
			coneMarkers.add(marker);
			break;
		case 4: // ball
			marker = createMarker(touchX, touchY, R.drawable._ball);
			marker.setType(4);
			
			// Without a sport context, the ball keeps the image set in createMarker.
			if (MainActivity.sportContext != null) {
				marker.setIconDrawable(MainActivity.sportContext.getResources().getDrawable(R.drawable._ball));
			}
			
			// add to array
			ballMarkers.add(marker);
			break;
		default:
			break;
		}

		// add to view
		this.addView(marker);
	}

	/**
	 * Removes a marker.
	 *
	 * @param marker the marker
	 * @param tool the tool
	 */
	public final void removeMarker(Ball marker, int tool) {
		// An unknown tool still removes the view but leaves all three lists untouched.
		ArrayList<Ball> markerArray = null;

		switch (tool) {
		case 2:	//referee
			markerArray = refereeMarkers;
			break;
		case 3: // cone
			markerArray = coneMarkers;
			break;
		case 4: // ball
			markerArray = ballMarkers;
			break;
		default:
			break;
		}

		// remove from view
		this.removeView(marker);

		// remove from array
		if (markerArray != null) markerArray.remove(marker);
		
	}

	/**
	 * Restore markers from a saved play.
	 *
	 * @param listRef the list ref
	 * @param listCones the list cones
	 * @param listBalls the list balls
	 */
	public final void restoreMarkers(ArrayList<Ball> listRef, ArrayList<Ball> listCones, ArrayList<Ball> listBalls) {

		// Views are added as cones, then referees, then balls. In a FrameLayout later children
		// draw on top, so cones sit underneath. Only views are added here; the lists are not
		// changed.
		int i;
		// add cones first
		if (listCones != null) {
			for (i = 0; i < listCones.size(); i++) {
				this.addView(listCones.get(i));
			}
		}

		if (listRef != null) {
			for (i = 0; i < listRef.size(); i++) {
				this.addView(listRef.get(i));
			}
		}

		if (listBalls != null) {
			for (i = 0; i < listBalls.size(); i++) {
				this.addView(listBalls.get(i));
			}
		}
		
	}

	/**
	 * Creates a group of markers and stores them without adding them to the view.
	 *
	 * @param x the x positions
	 * @param y the y positions
	 * @param tool the tool
	 */
	public final void addMarkerBatch(int[] x, int[] y, int tool) {

		Ball marker;
		
		// Every y is shifted by SportConfig.courtOffsetY while x is used as is. With courtOffsetY 40,
		// y 100 becomes 140.
		int offset = SportConfig.courtOffsetY;

		// x and y are read in pairs, so y must be at least as long as x, or this throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < x.length; i++) {
			
			// add the marker
			if (tool == 2) {
				marker = createMarker(x[i], y[i]+offset, R.drawable.referee);
				marker.setType(2);
				
				// add marker to array
				refereeMarkers.add(marker);
			}
			
			if (tool == 3) {
				marker = createMarker(x[i], y[i]+offset, R.drawable.cone);
				marker.setType(3);
				
				// add marker to array
				coneMarkers.add(marker);
			}
			
			if (tool == 4) {
				marker = createMarker(x[i], y[i]+offset, R.drawable._ball);
				
				
				if (MainActivity.sportContext != null) {
					marker.setIconDrawable(MainActivity.sportContext.getResources().getDrawable(R.drawable._ball));
				}
				
				marker.setType(4);
				
				// add marker to array
				ballMarkers.add(marker);
			}
		}
	}
	
	/**
	 * Update marker states for the current court.
	 */
	public final void updateMarkerStates() {

		boolean isHalfCourt = false;
		int searchIndex;
		
		// isLocked (half court) gives mode 1, and anything else gives 0. On tablets the mapping is
		// inverted, so a full court on a tablet gives mode 1.
		isHalfCourt = SportConfig.isLocked;
		
		if (MainActivity.isTablet) isHalfCourt = !isHalfCourt;

		if (refereeMarkers != null) {
			for (searchIndex = 0; searchIndex < refereeMarkers.size(); searchIndex++) {
				refereeMarkers.get(searchIndex).setCourtMode((isHalfCourt) ? 1 : 0);
			}
		}

		if (coneMarkers != null) {
			for (searchIndex = 0; searchIndex < coneMarkers.size(); searchIndex++) {
				coneMarkers.get(searchIndex).setCourtMode((isHalfCourt) ? 1 : 0);
			}
		}
		
		if (ballMarkers != null) {
			for (searchIndex = 0; searchIndex < ballMarkers.size(); searchIndex++) {
				ballMarkers.get(searchIndex).setCourtMode((isHalfCourt) ? 1 : 0);
			}
		}
		
	}
	
	/**
	 * These getters return the layer's own lists, so changes made by a caller act on this layer's
	 * state.
	 */
	public final ArrayList<Ball> getRefereeMarkers() {
		
		return refereeMarkers;
	}

	public final ArrayList<Ball> getConeMarkers() {
		
		return coneMarkers;
	}

	public final ArrayList<Ball> getBallMarkers() {
		
		return ballMarkers;
	}
	
}
