package com.meituan.android.yoda.config.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * The colours of the verification pages.
 */
public final class UiConfig {

    private static final UiConfig INSTANCE = new UiConfig();

    public static UiConfig getInstance() {
        return INSTANCE;
    }

    /** The text colour of the pages' buttons. */
    public int getTextColor() {
        return Color.parseColor("#ff6200");
    }

    /** The colour of the pages' marks (arrows, icons). */
    public int getPrimaryColor() {
        return Color.parseColor("#999999");
    }

    /** The colour of the pages' links and tips. */
    public int getHighlightColor() {
        return Color.parseColor("#ff6200");
    }

    /** The pages keep their layouts' colours: this app sets no theme of its own. */
    public boolean isDefaultTheme() {
        return true;
    }

    /** The nine-diagram dialog's divider and close button: this app sets none (the layout's). */
    public Drawable getDividerBackground() {
        return null;
    }

    public Drawable getCloseBackground() {
        return null;
    }

    public boolean isDefaultStyle() {
        return true;
    }

    /** The colour of the pages' small icons (refresh). */
    public int getIconColor() {
        return Color.parseColor("#ff6200");
    }
}
