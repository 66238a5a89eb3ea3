package com.meituan.android.bus.annotation;

/**
 * Where a subscriber method runs: on the posting thread, the main thread, a background thread
 * (the posting one unless that is the main thread), or always a new one.
 */
public enum ThreadMode {
    POSTING, MAIN, BACKGROUND, ASYNC
}
