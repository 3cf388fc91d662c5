/*
 * Supplies the 18 rows of a sport picker wheel: each row's text is SportConfig.sportNames[i], and
 * its icon is a drawable looked up by name at runtime.
 */
package com.selvitor.lanvovia.free;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvitor.lanvovia.teams.SportConfig;
import com.selvitor.lanvovia.wheelview.WheelTextAdapter;

final class SportNameAdapter extends WheelTextAdapter
{
    int iconResId;
    final SportPanel panel;

    protected SportNameAdapter(SportPanel sportpanel, Context context)
    {
        super(context, R.layout.sportname_item);
        panel = sportpanel;
        init();
    }

    @Override
    public final int getItemsCount()
    {
        // Fixed at 18, so SportConfig.sportNames must hold at least 18 names.
        return 18;
    }

    @Override
    public final View getItem(int i, View view, ViewGroup viewgroup)
    {
        super.getItem(i, view, viewgroup);
        if(i >= 18)
        {
            return null;
        } else
        {
            // Row i uses the drawable named multiball_normal followed by i + 1, so row 0 uses
            // multiball_normal1; getIdentifier returns 0 when no such drawable exists.
            view = super.getItem(i, view, viewgroup);
            ((ImageView)view.findViewById(R.id.icon)).setImageResource(iconResId = context.getResources().getIdentifier((new StringBuilder()).append("multiball_normal").append(i + 1).toString(), "drawable", context.getPackageName()));
            return view;
        }
    }

    @Override
    protected final CharSequence getItemText(int i)
    {
        return SportConfig.sportNames[i];
    }
}
