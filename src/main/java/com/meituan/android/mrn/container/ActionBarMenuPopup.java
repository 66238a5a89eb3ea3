package com.meituan.android.mrn.container;

import android.app.Activity;

/**
 * A React Native page that a page interceptor ({@link com.meituan.android.mrn.config.PageInterceptor})
 * is asked about.
 */
public final class ActionBarMenuPopup {

    /** Closes the page: its activity finishes. */
    public void closePage(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
