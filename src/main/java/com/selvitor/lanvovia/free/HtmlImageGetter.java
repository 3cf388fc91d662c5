package com.selvitor.lanvovia.free;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Resolves Html image sources that are given as numeric drawable resource ids.
 */
final class HtmlImageGetter implements Html.ImageGetter {
    final SportPanel screen;

    HtmlImageGetter(final SportPanel panel) {
        screen = panel;
    }

    @Override
    public final Drawable getDrawable(final String source) {
        // A non-numeric source throws NumberFormatException.
        final int id = Integer.parseInt(source);
        Drawable resourceId = screen.context.getResources().getDrawable(id);
        // Bounds must be set for the drawable to take its intrinsic size in the text.
        resourceId.setBounds(0, 0, resourceId.getIntrinsicWidth(), resourceId.getIntrinsicHeight());
        return resourceId;
    }
}
