/*
 * Opens the action popup for one row of the saved plays list. PlayRowViewBinder creates one per
 * row, and it finds the row's name view through the tapped icon's parent TableRow. On a tap it
 * shows the shared inflated menu view to the left of the icon, then wires the delete and rename
 * buttons to listeners that read this object's binder and nameView.
 */
package com.selvitor.lanvovia.free;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.selvitor.lanvovia.teams.SportConfig;

final class PlayRowMenuClickListener implements View.OnClickListener {
	final PlayRowViewBinder binder;
	private final View anchor;
	TableRow row;
	TextView nameView;

	PlayRowMenuClickListener(PlayRowViewBinder binder, View anchor) {
		this.binder = binder;
		this.anchor = anchor;
		// Precondition: the icon's parent must be a TableRow holding a view with id playname, or
		// the cast or the lookup fails.
		row = (TableRow) anchor.getParent();
		nameView = ((TextView) row.findViewById(R.id.playname));
	}

	@SuppressWarnings("deprecation")
	public final void onClick(View v) {
		// The size is 130 by 90 units, scaled and rounded by adding 0.5 before truncation; with a
		// scaleFactor of 2.0 that gives 260 by 180 pixels.
		PopupWindow popup = new PopupWindow(
				this.binder.savedPlays.inflatedView,
				(int) (130f * SportConfig.scaleFactor + 0.5f),
				(int) (90f * SportConfig.scaleFactor + 0.5f));
		ColorDrawable background = new ColorDrawable();
		background.setAlpha(0);
		popup.setBackgroundDrawable(background);
		LinearLayout menuLayout = (LinearLayout) this.binder.savedPlays.inflatedView
				.findViewById(R.id.operate_play_linearlayout);
		Button deleteButton = (Button) this.binder.savedPlays.inflatedView
				.findViewById(R.id.play_delete_btn);
		Button renameButton = (Button) this.binder.savedPlays.inflatedView
				.findViewById(R.id.play_rename_btn);
		menuLayout.setBackgroundResource(R.drawable.savedplays_arrow_right_bg);
		menuLayout.setPadding(18, 0, 35, 0);
		this.binder.popupWidth = popup.getWidth();
		this.binder.popupHeight = popup.getHeight();
		anchor.getLocationOnScreen(this.binder.location);
		this.binder.locationX = this.binder.location[0];
		this.binder.locationY = this.binder.location[1];
		popup.setTouchable(true);
		popup.setFocusable(true);
		// Gravity 0 places the popup at plain screen offsets. Its right edge meets the icon's left
		// edge and it is centred vertically on the icon; for example, an icon at (600, 400) that
		// is 40 high, with a 260 by 180 popup, gives (340, 400 - 90 + 20 = 330).
		popup.showAtLocation(
				anchor,
				0,
				this.binder.locationX - this.binder.popupWidth,
				this.binder.locationY - this.binder.popupHeight / 2
						+ anchor.getHeight() / 2);
		// The buttons belong to the shared inflatedView, so their listeners are rebound on every
		// open to point at this row and this popup.
		deleteButton.setOnClickListener(new PlayDeleteClickListener(this, popup));
		renameButton.setOnClickListener(new PlayRenameClickListener(this, popup));
	}
}
