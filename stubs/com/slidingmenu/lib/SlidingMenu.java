// Stand-in for the SlidingMenu library (com.slidingmenu.lib): a container that takes the activity's place on
// the screen and holds the content layout above the menu layout. toggle() shows the menu at the left, with
// the content moved aside so that the behind offset of it stays in sight, or shows the content again, as
// closeMenu() does. It does not slide, fade or follow swipes.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    private final FrameLayout menu;
    private final FrameLayout content;
    private int behindOffset;
    // Kept as set; the stand-in shows the menu without sliding, fading or touch gestures.
    private int mode;
    private int touchModeAbove;
    private float behindScrollScale;
    private float fadeDegree;
    private boolean fadeEnabled;

    public SlidingMenu(Context context) {
        super(context);
        menu = new FrameLayout(context);
        content = new FrameLayout(context);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menu.setVisibility(GONE);
    }

    public void attachToActivity(Activity activity) {
        activity.setContentView(this);
    }

    public void setContent(int layoutResId) {
        content.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, content, true);
    }

    public void setMenu(int layoutResId) {
        menu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, menu, true);
    }

    // The width of the content that stays in sight while the menu is shown; the menu takes the rest.
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        ((LayoutParams) menu.getLayoutParams()).rightMargin = offset;
        menu.requestLayout();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    public void toggle() {
        if (menu.getVisibility() == VISIBLE) {
            closeMenu();
        } else {
            menu.setVisibility(VISIBLE);
            content.setTranslationX(Math.max(0, getWidth() - behindOffset));
        }
    }

    // Shows the content.
    public void closeMenu() {
        menu.setVisibility(GONE);
        content.setTranslationX(0);
    }
}
