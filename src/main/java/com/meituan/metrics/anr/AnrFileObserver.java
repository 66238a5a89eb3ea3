package com.meituan.metrics.anr;

import android.os.FileObserver;

/**
 * Watches the system's ANR trace file (or its folder): when the system has written one, the
 * watchdog checks at once whether the main thread is stuck.
 */
public class AnrFileObserver extends FileObserver {
    private final AnrWatchDog anrWatchDog;
    private final String path;

    public AnrFileObserver(AnrWatchDog anrWatchDog, String path, int mask) {
        super(path, mask);
        this.anrWatchDog = anrWatchDog;
        this.path = path;
    }

    @Override
    public void onEvent(int event, String file) {
        // a watched folder names the file that was written; a watched file names nothing
        anrWatchDog.onTraceWritten(file == null ? path : path + file);
    }
}
