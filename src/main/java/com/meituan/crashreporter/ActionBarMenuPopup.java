package com.meituan.crashreporter;

import android.content.Context;

/**
 * The crash reporter's shared state: the application context it was started with.
 */
public final class ActionBarMenuPopup {

    private static final ActionBarMenuPopup INSTANCE = new ActionBarMenuPopup();

    public volatile Context context;

    public static ActionBarMenuPopup getInstance() {
        return INSTANCE;
    }
}
