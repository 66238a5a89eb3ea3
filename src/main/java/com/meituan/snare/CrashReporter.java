package com.meituan.snare;

/**
 * Sends a crash report on for one registered entry.
 */
public interface CrashReporter {

    void report(CrashReport crashReport);
}
