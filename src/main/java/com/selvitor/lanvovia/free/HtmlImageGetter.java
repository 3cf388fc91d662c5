/*
 * Supplies images to Html text whose img sources are drawable resource ids written as decimal
 * strings.
 */
package com.selvitor.lanvovia.free;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class HtmlImageGetter implements Html.ImageGetter {
    final SportPanel screen;

    HtmlImageGetter(final SportPanel panel) {
        screen = panel;
    }

    @Override
    public final Drawable getDrawable(final String source) {
        // A source that is not a number makes parseInt throw NumberFormatException.
        final int id = Integer.parseInt(source);
        Drawable drawable = screen.context.getResources().getDrawable(id);
        // Html draws the drawable within its bounds, so they are set to the image's intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
