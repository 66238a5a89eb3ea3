package com.meituan.android.mrn.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads this device's log (logcat) for one tag at one level and up.
 */
public final class LogUtils {

    public interface LogCallback {
        void onLog(String log);
    }

    private static final LogUtils INSTANCE = new LogUtils();

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    /** The lines logged so far under the tag, at the level (V, D, I, W, E) and above, in one call. */
    public void readLogs(String tag, String level, LogCallback callback) throws IOException {
        Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-s", tag + ":" + level});
        StringBuilder log = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                log.append(line).append('\n');
            }
        } finally {
            reader.close();
            process.destroy();
        }
        callback.onLog(log.toString());
    }
}
