package com.facebook.react.log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the nodes that the pages' scripts and the native side create.
 */
public final class ReactPageManager {

    private static final ReactPageManager INSTANCE = new ReactPageManager();

    private final AtomicInteger jsNodeCreatedCount = new AtomicInteger();
    private final AtomicInteger nativeNodeCreatedCount = new AtomicInteger();

    private ReactPageManager() {
    }

    public static ReactPageManager sharedInstance() {
        return INSTANCE;
    }

    public void incJSNodeCreatedCount() {
        jsNodeCreatedCount.incrementAndGet();
    }

    public void incNativeNodeCreatedCount() {
        nativeNodeCreatedCount.incrementAndGet();
    }
}
