package com.sankuai.waimai.platform.mach.monitor;

import android.os.SystemClock;

/**
 * One monitored template show: its ad type, the key it is recorded under, its template and page,
 * and when it was made.
 */
public final class MonitorEvent {
    public final String type;
    public final String key;
    public final String templateId;
    public final String pageName;
    public final long startTime;
    public String bizKey;

    private MonitorEvent(Builder builder) {
        this.type = builder.type;
        this.key = builder.key;
        this.templateId = builder.templateId;
        this.pageName = builder.pageName;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public static final class Builder {
        public String type;
        public String key;
        public String templateId;
        public String pageName;

        public MonitorEvent build() {
            return new MonitorEvent(this);
        }
    }
}
