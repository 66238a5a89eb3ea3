package com.meituan.android.yoda.model;

import com.meituan.android.yoda.util.LogUtils;

import java.util.Map;

/**
 * A user event of a verification page (a button's bid with the page's cid and request code),
 * reported to the flow's log.
 */
public final class EventTracker {

    private final Map<String, Object> params;

    private EventTracker(Map<String, Object> params) {
        this.params = params;
    }

    public static EventTracker create(Map<String, Object> params) {
        return new EventTracker(params);
    }

    public void report() {
        LogUtils.log("event", String.valueOf(params));
    }
}
