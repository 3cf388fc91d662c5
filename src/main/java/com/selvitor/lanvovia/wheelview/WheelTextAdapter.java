package com.selvitor.lanvovia.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Items of a WheelView: a row per item, made from an item layout (or a plain TextView when the
 * layout is 0) whose first TextView shows getItemText(i).
 */
public abstract class WheelTextAdapter {
    protected Context context;
    private final int itemLayout;
    private LayoutInflater inflater;

    protected WheelTextAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    // Prepares the inflater; without it rows are made from the wheel's own context.
    protected void init() {
        inflater = LayoutInflater.from(context);
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater from = (inflater != null) ? inflater
                    : LayoutInflater.from(parent.getContext());
            view = (itemLayout != 0) ? from.inflate(itemLayout, parent, false)
                    : new TextView(parent.getContext());
        }
        TextView text = findText(view);
        if (text != null) {
            text.setText(getItemText(index));
        }
        return view;
    }

    // The item layout names no id for its text, so the first TextView in it gets the text.
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
