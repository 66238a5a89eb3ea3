package com.meituan.android.yoda.config.ui;

import android.graphics.Color;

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
}
