package com.selvitor.lanvovia.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A scrolling picker: a column of VISIBLE_ITEMS rows with the current item in the middle.
 * Dragging up or down by one row height moves to the next or previous item; an OnTouchListener
 * set from outside is still called first (it returns false to let the wheel scroll).
 */
public class WheelView extends LinearLayout {
    private static final int VISIBLE_ITEMS = 5;
    private static final int MIN_ROW_DP = 40;
    private WheelTextAdapter adapter;
    private int currentItem = 0;
    private float lastY;
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
    }

    // Starts a newly set adapter at its first item, with no drag under way.
    public void initialize() {
        currentItem = 0;
        offset = 0;
        removeAllViews();
    }

    // Rebuilds the rows around the current item; rows before the first or after the last item
    // keep their place but stay invisible.
    public void refresh() {
        removeAllViews();
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int minRow = (int) (MIN_ROW_DP * getResources().getDisplayMetrics().density + 0.5f);
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            int index = currentItem - VISIBLE_ITEMS / 2 + row;
            boolean inRange = index >= 0 && index < adapter.getItemsCount();
            View item = adapter.getItem(inRange ? index : 0, null, this);
            item.setMinimumHeight(minRow);
            item.setVisibility(inRange ? VISIBLE : INVISIBLE);
            // The middle row is the chosen one; the others are dimmed.
            item.setAlpha(row == VISIBLE_ITEMS / 2 ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        currentItem = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        refresh();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int rowHeight() {
        View middle = getChildAt(VISIBLE_ITEMS / 2);
        int height = (middle == null) ? 0 : Math.max(middle.getHeight(), middle.getMeasuredHeight());
        return (height > 0) ? height
                : (int) (MIN_ROW_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            offset = 0;
            return true;
        case MotionEvent.ACTION_MOVE:
            offset += event.getY() - lastY;
            lastY = event.getY();
            int step = rowHeight();
            int target = currentItem;
            // Dragging down shows earlier items, dragging up later ones.
            while (offset >= step) {
                target--;
                offset -= step;
            }
            while (offset <= -step) {
                target++;
                offset += step;
            }
            if (target != currentItem) {
                setCurrentItem(target);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            offset = 0;
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }
}
