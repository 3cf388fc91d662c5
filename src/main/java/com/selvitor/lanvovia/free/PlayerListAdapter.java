/*
 * SimpleAdapter over the players_item layout that adds the substitutes item background to each
 * row's playeritem table.
 */
package com.selvitor.lanvovia.free;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;

import java.util.List;
import java.util.Map;

final class PlayerListAdapter extends SimpleAdapter {

	final PlayerSetting setting;

	public PlayerListAdapter(PlayerSetting setting, Context context, List<? extends Map<String, ?>> data, String[] from,
			int[] to) {

		super(context, data, R.layout.players_item, from, to);
		this.setting = setting;

	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// super.getView binds the mapped data first, including any ViewBinder, so only the
		// background is added here.
		View view = super.getView(position, convertView, parent);

		((TableLayout) view.findViewById(R.id.playeritem)).setBackgroundResource(R.drawable.substitutesplayers_item_bg);

		return view;
	}
}
