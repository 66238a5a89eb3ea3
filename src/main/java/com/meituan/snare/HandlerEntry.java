package com.meituan.snare;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One party that wants crash reports: its context, tag, report strategy, reporter and extra data,
 * and the log its strategy writes while deciding.
 */
public final class HandlerEntry {

    public final Context context;
    public final String tag;
    public final CrashHandler handler;
    public final CrashReporter reporter;
    public final ExtraProvider extraProvider;
    public final AtomicReference<String> log = new AtomicReference<>();

    HandlerEntry(Builder builder) {
        this.context = builder.context;
        this.tag = builder.name;
        this.handler = builder.strategy;
        this.reporter = builder.reporter;
        this.extraProvider = builder.extraProvider;
    }

    /** Builds an entry; name defaults to "default". */
    public static final class Builder {
        final Context context;
        final CrashReporter reporter;
        public String name = "default";
        public CrashHandler strategy;
        public ExtraProvider extraProvider;

        public Builder(Context context, CrashReporter reporter) {
            this.context = context;
            this.reporter = reporter;
        }

        public HandlerEntry build() {
            return new HandlerEntry(this);
        }
    }
}
