package com.dianping.networklog;

/**
 * The log writer's protocol: set up with its folders, takes events and writes them to the day's
 * log file.
 */
public interface AvailabilityEvent {

    void setCallback(LogCallback logCallback);

    void setToken(String token);

    /** cacheDir, logDir, the largest file size in MB, the key the files are written with. */
    void init(String cacheDir, String logDir, int maxFileSizeMb, String key);

    void setEnabled(boolean enabled);

    String getSessionId();

    /** type, text, time, server time, thread name, thread id, on the main thread, tags ("a&b"). */
    void logEvent(int type, String text, long time, long serverTime, String threadName, long threadId, boolean mainThread, String tags);

    void flush();
}
