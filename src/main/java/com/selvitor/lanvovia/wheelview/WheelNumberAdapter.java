package com.selvitor.lanvovia.wheelview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The numbers 0..max on a wheel; item i is the number i, so positions are counts.
 */
public final class WheelNumberAdapter extends WheelTextAdapter {
    private final int max;

    public WheelNumberAdapter(int max) {
        super(null, 0);
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getItem(index, convertView, parent);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(24);
        // light on the wheel's dark background
        view.setTextColor(Color.WHITE);
        return view;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return Integer.toString(index);
    }
}
