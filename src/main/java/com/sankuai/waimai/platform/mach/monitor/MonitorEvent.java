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
    /** Where the template shows (the page and position, e.g. the home banner). */
    public final String scene;
    public final String tag;
    public final String style;
    public final String pageKey;
    public final long startTime;
    public String bizKey;

    private MonitorEvent(Builder builder) {
        // callers name the ad type type, adType or bizType
        this.type = builder.type != null ? builder.type : builder.adType != null ? builder.adType : builder.bizType;
        this.key = builder.key;
        this.templateId = builder.templateId;
        this.pageName = builder.pageName;
        this.scene = builder.scene;
        this.tag = builder.tag;
        this.style = builder.style;
        this.pageKey = builder.pageKey;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public static final class Builder {
        public String type;
        public String adType;
        public String bizType;
        public String key;
        public String templateId;
        public String pageName;
        public String scene;
        public String tag;
        public String style;
        public String pageKey;

        public MonitorEvent build() {
            return new MonitorEvent(this);
        }
    }
}
