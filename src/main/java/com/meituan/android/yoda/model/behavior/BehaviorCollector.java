package com.meituan.android.yoda.model.behavior;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what the user does on a verification page (each input of a field, with the field's bid
 * and the time) from the start of a collection on.
 */
public final class BehaviorCollector {

    private static final BehaviorCollector INSTANCE = new BehaviorCollector();

    private final List<String> records = new ArrayList<>();

    public static BehaviorCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void startCollect() {
        records.clear();
    }

    /** An input of the field: its bid, the time and the length of its text. */
    public static void collect(View view, String text) {
        synchronized (INSTANCE) {
            INSTANCE.records.add((view == null ? null : view.getTag()) + "," + SystemClock.uptimeMillis() + "," + (text == null ? 0 : text.length()));
        }
    }
}
