package com.meituan.android.mrn.container;

/**
 * A React Native page that a page interceptor ({@link com.meituan.android.mrn.config.PageInterceptor})
 * is asked about.
 */
public final class ActionBarMenuPopup {
}
