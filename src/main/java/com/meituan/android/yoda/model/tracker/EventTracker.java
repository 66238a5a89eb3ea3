package com.meituan.android.yoda.model.tracker;

import com.meituan.android.yoda.util.LogUtils;

/**
 * Records notable events of the verification flow (such as an answer that did not parse) with
 * their source and data.
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String event, Object source, String data) {
        LogUtils.log("track", event + " from " + (source == null ? null : source.getClass().getSimpleName()) + ": " + data);
    }
}
