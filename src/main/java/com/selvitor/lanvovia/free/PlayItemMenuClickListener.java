/*
 * PlayItemViewBinder creates one of these for each play row; on click it shows the rename and
 * delete popup above the row's menu icon. The constructor finds the row's name label through the
 * icon's parent TableRow. The click wraps the panel's shared operateView in a new PopupWindow and
 * places it using the icon's position on screen. It then attaches new delete and rename listeners,
 * which reach the name label through this object.
 */
package com.selvitor.lanvovia.free;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.selvitor.lanvovia.teams.SportConfig;

final class PlayItemMenuClickListener implements View.OnClickListener {
    final PlayItemViewBinder parent;
    /**
     * The row's play name label: delete and rename read it, and a confirmed rename writes the new
     * name into it.
     */
    TextView name;
    /* The clicked view of a saved play row, anchor for the rename and delete menu */
    private final View current;
    TableRow row;

    PlayItemMenuClickListener(final PlayItemViewBinder binder, final View view) {
        parent = binder;
        current = view;
        // The icon's direct parent must be the row's TableRow, or this cast fails.
        row = (TableRow) current.getParent();
        name = (TextView) row.findViewById(R.id.playname);
    }

    @Override
    public final void onClick(final View view) {
        /* Display the operation menu */

        final PopupWindow menuPopup = new PopupWindow(parent.screen.operateView, (int) (120 *
                SportConfig.scaleFactor + 0.5f), (int) (100 * SportConfig.scaleFactor + 0.5f));

        // Give the popup window a transparent background drawable
        final Drawable dw = new ColorDrawable();
        // A non-null background lets the popup react to touches outside it; alpha 0 keeps that
        // background invisible.
        dw.setAlpha(0);
        menuPopup.setBackgroundDrawable(dw);

        final LinearLayout operateLayout = (LinearLayout) parent.screen.operateView.findViewById(R
                .id.operate_play_linearlayout);
        final Button play_delete_btn = (Button) parent.screen.operateView.findViewById(R.id
                .play_delete_btn);
        final Button play_rename_btn = (Button) parent.screen.operateView.findViewById(R.id
                .play_rename_btn);
        operateLayout.setBackgroundResource(R.drawable.savedplays_arrow_bottom_bg);
        // The padding is in raw pixels, unlike the popup size, which is scaled by
        // SportConfig.scaleFactor.
        operateLayout.setPadding(18, -10, 12, 5);

        // Flush out measures of popup window and the position of its anchor view
        parent.popupWidth = menuPopup.getWidth();
        parent.popupHeight = menuPopup.getHeight();
        // Size and position are written to the binder's shared fields, which each click
        // overwrites.
        current.getLocationOnScreen(parent.location);
        parent.popupX = parent.location[0];
        parent.popupY = parent.location[1];
        // Display the popup menu above the anchor view
        menuPopup.setTouchable(true);
        menuPopup.setFocusable(true);
        // x centers the popup over the icon. For a 120 px popup and an icon 40 px wide at x 300, x
        // is 300 - 60 + 20 = 260. y places the popup's bottom edge at the icon's top.
        menuPopup.showAtLocation(current, Gravity.NO_GRAVITY, parent.popupX - parent.popupWidth /
                2 + current.getWidth() / 2, parent.popupY - parent.popupHeight);
        menuPopup.update();

        // The listeners are replaced on every click because all rows share the same operateView
        // buttons.
        play_delete_btn.setOnClickListener(new DeletePlayClickListener(this, menuPopup));
        play_rename_btn.setOnClickListener(new RenamePlayClickListener(this, menuPopup));
    }
}
