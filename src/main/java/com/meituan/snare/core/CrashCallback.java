package com.meituan.snare.core;

/**
 * Hears a crash of a thread.
 */
public interface CrashCallback {

    void onCrash(Thread crashedThread, Throwable throwable);
}
