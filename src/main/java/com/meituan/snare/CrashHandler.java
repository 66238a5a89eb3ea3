package com.meituan.snare;

/**
 * Decides whether a crash of the given type (1 java, 2 native, 3 ANR) is reported to an entry.
 */
public interface CrashHandler {

    boolean shouldReport(int crashType, Thread thread, Throwable throwable, HandlerEntry entry);
}
