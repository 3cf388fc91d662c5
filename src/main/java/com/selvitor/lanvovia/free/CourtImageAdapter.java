/*
 * Supplies the court picker with exactly two views: position 0 is the full court and position 1
 * the sideline view. For sport 1 the image comes from this app's resources. For other sports the
 * drawable is loaded through the sport context's resources and set as the background.
 */
package com.selvitor.lanvovia.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.selvitor.lanvovia.teams.SportConfig;

final class CourtImageAdapter extends BaseAdapter {
	final ChangeCourtActivity activity;

	CourtImageAdapter(ChangeCourtActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return 2;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * A new ImageView is built on every call, and convertView is ignored.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(activity);
		imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));

		if(position == 0) {
			if(SportConfig.selectedSport == 1) {
				imageView.setImageResource(R.drawable._full);
			} else {
				imageView.setBackgroundDrawable(MainActivity.sportContext.getResources().getDrawable(R.drawable._full));
			}
		} else {
			if(SportConfig.selectedSport == 1) {
				imageView.setImageResource(R.drawable._sidelinefull);
			} else {
				imageView.setBackgroundDrawable(MainActivity.sportContext.getResources().getDrawable(R.drawable._sidelinefull));
			}
		}

		// FIT_XY only affects the image set for sport 1, because a background fills the view
		// anyway.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}
}
