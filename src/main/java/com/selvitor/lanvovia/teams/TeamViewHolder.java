/*
 * Holds a team list row's title, sport and check views together with the owning TeamListAdapter.
 */
package com.selvitor.lanvovia.teams;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamViewHolder {
    final TeamListAdapter adapter;
    TextView titleView;
    TextView sportView;
    ImageView checkView;

    TeamViewHolder(TeamListAdapter adapter) {
        this.adapter = adapter;
    }
}
