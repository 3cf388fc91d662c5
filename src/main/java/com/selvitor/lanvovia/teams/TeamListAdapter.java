/*
 * Shows a list of team maps as rows with a name, a sport label and a check mark. Each row reads
 * the map's "name" and "objectId" entries. Only the row given to setSelectedPosition shows the
 * check mark; the position starts at -1, so no row is marked until a caller picks one.
 */
package com.selvitor.lanvovia.teams;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitor.lanvovia.free.R;

import java.util.HashMap;
import java.util.List;

public final class TeamListAdapter extends BaseAdapter {
	
	/**
	 * The maps are used as passed in, so getCount and getView follow any later change the caller
	 * makes to this list.
	 */
	List<HashMap<String, Object>> items;
    Context context;
	LayoutInflater inflater;
    private int selectedPosition;

    public TeamListAdapter(List<HashMap<String, Object>> itemList, Context context) {
        items = itemList;
        this.context = context;
    	this.selectedPosition = -1;
        inflater = LayoutInflater.from(context);   
    }
    
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row keeps its TeamViewHolder in the view's tag, so its three views are looked up
     * only when a row is first inflated.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
    	TeamViewHolder holder;
        if (convertView == null) {
        	holder = new TeamViewHolder(this);
            convertView = inflater.inflate(R.layout.teamlist_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.team_textview);
            holder.sportView = (TextView) convertView.findViewById(R.id.sportNumber_textview);
            holder.checkView = (ImageView)convertView.findViewById(R.id.team_imgview);
            convertView.setTag(holder);
        } else {
            holder = (TeamViewHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position).get("name").toString());

        // A row with an objectId gets the name of SportConfig.selectedSport, the sport chosen now,
        // not one read from the map. selectedSport counts from 1, so sport 1 reads sportNames[0].
        // A row without an id, such as "Create a team", shows no sport.
        if (items.get(position).get("objectId") != null)
            holder.sportView.setText(SportConfig.sportNames[SportConfig.selectedSport-1]);
        else
            holder.sportView.setText("");

        holder.checkView.setBackgroundResource(R.drawable.check_icon);

        // Every row sets its visibility here because a recycled row may still carry the mark from
        // an earlier position.
        if (position == this.selectedPosition)
            holder.checkView.setVisibility(View.VISIBLE);
        else
            holder.checkView.setVisibility(View.INVISIBLE);

        return convertView;
    }
}
