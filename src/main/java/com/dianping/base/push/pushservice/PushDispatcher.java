package com.dianping.base.push.pushservice;

import android.content.Context;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;

import java.util.Collections;

/**
 * Sends push status reports on, as events of the "push" statistics channel.
 */
public final class PushDispatcher {

    private static volatile PushDispatcher instance;

    private PushDispatcher() {
    }

    public static PushDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (PushDispatcher.class) {
                if (instance == null) {
                    instance = new PushDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatch(String statusJson) {
        EventInfo info = new EventInfo();
        info.nm = EventName.MGE;
        info.event_type = "push_status";
        info.val_lab = Collections.<String, Object>singletonMap("status", statusJson);
        Statistics.getChannel("push").writeEvent(info);
    }
}
