/*
 * Turns the src value of each img tag in SavedPlays' Html.fromHtml text into a drawable, parsing
 * that string as a resource id.
 */
package com.selvitor.lanvovia.free;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class SavedPlaysImageGetter implements Html.ImageGetter {
	final SavedPlays savedPlays;

	SavedPlaysImageGetter(SavedPlays paramSavedPlays) {
		this.savedPlays = paramSavedPlays;
	}

	public final Drawable getDrawable(String paramString) {
		Drawable localDrawable = this.savedPlays.getResources().getDrawable(
				Integer.parseInt(paramString));
		// Html draws an image only within its bounds; the intrinsic size shows it unscaled.
		localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(),
				localDrawable.getIntrinsicHeight());
		return localDrawable;
	}
}
