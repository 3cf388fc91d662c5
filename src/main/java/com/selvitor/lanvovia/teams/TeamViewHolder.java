package com.selvitor.lanvovia.teams;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamViewHolder {
    final SportListAdapter adapter;
    TextView titleView;
    TextView sportView;
    ImageView checkView;

    TeamViewHolder(SportListAdapter adapter) {
        this.adapter = adapter;
    }
}
