package com.facebook.react.log;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the nodes that the pages' scripts and the native side create, and keeps the stack of
 * React Native pages, the one in front at its head.
 */
public final class ReactPageManager {

    private static final ReactPageManager INSTANCE = new ReactPageManager();

    private final AtomicInteger jsNodeCreatedCount = new AtomicInteger();
    private final AtomicInteger nativeNodeCreatedCount = new AtomicInteger();

    private final LinkedList<ReactPageEntry> pageStack = new LinkedList<>();

    private ReactPageManager() {
    }

    /** One page of the stack. */
    public static final class ReactPageEntry {
        private final ReactPage page;

        ReactPageEntry(ReactPage page) {
            this.page = page;
        }

        public ReactPage getPage() {
            return page;
        }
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

    /** A copy of the stack, the page in front first. */
    public synchronized LinkedList<ReactPageEntry> getReactPageStack() {
        return new LinkedList<>(pageStack);
    }

    /** The page comes to the front: it goes to the head of the stack. */
    public synchronized void onPageResume(ReactPage page) {
        onPageDestroy(page);
        pageStack.addFirst(new ReactPageEntry(page));
    }

    public synchronized void onPageDestroy(ReactPage page) {
        pageStack.removeIf(entry -> entry.page == page);
    }
}
