/*
 * Applies a color picked in the team color grid. For team 1 it sets the home color and ball icon
 * index and refreshes the settings screen; otherwise it sets the away color and player icon index.
 * In both cases it then recolors the icons, closes the popup and rewrites the team's label as HTML
 * with an inline color image.
 */
package com.selvitor.lanvovia.free;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.selvitor.lanvovia.teams.SportConfig;

final class ColorItemClickListener implements AdapterView.OnItemClickListener {

	final TeamColorClickListener owner;
	private final int team;
	private final PopupWindow window;
	private final String label;

	ColorItemClickListener(TeamColorClickListener owner, int team, PopupWindow window, String label) {
		this.owner = owner;
		this.team = team;
		this.window = window;
		this.label = label;
	}

	@Override
	public final void onItemClick(AdapterView<?> view, View arg1, int position, long id) {
		// Any team value other than 1 is treated as the away team.
		if(team == 1) {
			TeamFormation.ballIconIndex = position;
			TeamFormation.homeColor = SportConfig.teamColors[position];
			owner.setting.selectedColor = position;
			owner.setting.refresh();
		} else {
			TeamFormation.playerIconIndex = position;
			TeamFormation.awayColor = SportConfig.teamColors[position];
		}

		MainActivity.playerLayer.updateIconColors(team);
		window.dismiss();

		// The image tag is resolved through the setting's image getter
		owner.setting.colorMarkup = new StringBuffer().append(label).append("<img src=\"")
				.append(owner.setting.colorPaths[position]).append("\"/>");
		Spanned spanned = Html.fromHtml(owner.setting.colorMarkup.toString(), owner.setting.imageGetter, null);

		if(team == 1) {
			owner.setting.homeLabel.setText(spanned);
		} else {
			owner.setting.awayLabel.setText(spanned);
		}
		// The markup is only needed to build the span, so it is cleared once the label has been
		// set.
		owner.setting.colorMarkup = null;
	}
}
