package com.dianping.networklog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The log writer: each event is one line in the file of its day, named by that day's midnight in
 * milliseconds, under the log folder. A file stops growing at the largest size.
 */
public final class CLoganProtocol implements AvailabilityEvent {

    private LogCallback callback;
    private File logDir;
    private long maxFileSize;
    private boolean enabled = true;
    private final String sessionId = UUID.randomUUID().toString();
    private OutputStream out;
    private File outFile;

    private CLoganProtocol() {
    }

    public static boolean isAvailable() {
        return true;
    }

    public static CLoganProtocol create() {
        return new CLoganProtocol();
    }

    @Override
    public void setCallback(LogCallback logCallback) {
        this.callback = logCallback;
    }

    @Override
    public void setToken(String token) {
    }

    @Override
    public synchronized void init(String cacheDir, String logDir, int maxFileSizeMb, String key) {
        this.logDir = new File(logDir);
        this.logDir.mkdirs();
        this.maxFileSize = maxFileSizeMb * 1024L * 1024L;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public synchronized void logEvent(int type, String text, long time, long serverTime, String threadName, long threadId, boolean mainThread, String tags) {
        if (!enabled || logDir == null) {
            return;
        }
        File file = new File(logDir, String.valueOf(TimeUtil2.dayStart(time)));
        try {
            if (!file.equals(outFile) || !file.exists()) {
                closeFile();
                outFile = file;
                out = new FileOutputStream(file, true);
            }
            if (file.length() >= maxFileSize) {
                report("write", -1);
                return;
            }
            String line = time + "\t" + type + "\t" + threadName + "\t" + threadId + "\t" + (mainThread ? 1 : 0) + "\t"
                    + (tags == null ? "" : tags) + "\t" + String.valueOf(text).replace('\n', ' ') + "\n";
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            closeFile();
            report("write", -2);
        }
    }

    @Override
    public synchronized void flush() {
        try {
            if (out != null) {
                out.flush();
            }
        } catch (IOException e) {
            report("flush", -2);
        }
    }

    private void closeFile() {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {
        }
        out = null;
        outFile = null;
    }

    private void report(String step, int code) {
        if (callback != null) {
            callback.onLogResult(step, code);
        }
    }
}
