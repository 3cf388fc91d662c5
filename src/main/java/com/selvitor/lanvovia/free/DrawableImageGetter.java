/*
 * Resolves image sources in HTML text as drawable resource ids, loaded from playerSetting's
 * resources at their intrinsic size.
 */
package com.selvitor.lanvovia.free;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class DrawableImageGetter
    implements Html.ImageGetter
{

    final PlayerSetting playerSetting;

    DrawableImageGetter(PlayerSetting playersetting)
    {
        playerSetting = playersetting;
    }

    @Override
    public final Drawable getDrawable(String s)
    {
        // The source string must be a decimal resource id; any other text makes parseInt throw
        // NumberFormatException.
        Drawable drawable = playerSetting.getResources().getDrawable(Integer.parseInt(s));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
