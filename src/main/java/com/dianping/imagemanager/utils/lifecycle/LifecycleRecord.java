package com.dianping.imagemanager.utils.lifecycle;

/**
 * The lifecycle state of one activity whose images are loaded, kept up to date by
 * LifecycleRegistry until the activity is destroyed.
 */
public class LifecycleRecord {
    public static final int CREATED = 1;
    public static final int STARTED = 2;
    public static final int RESUMED = 3;
    public static final int PAUSED = 4;
    public static final int STOPPED = 5;
    public static final int DESTROYED = 6;

    public final Integer key;
    public volatile int state = CREATED;

    public LifecycleRecord(Integer key) {
        this.key = key;
    }
}
