package com.sankuai.xm.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.extend.Logger;

import java.util.IllegalFormatException;

/**
 * The SDK's logger: logcat, and once XMLogger.init has run, the log file writer. Levels run from
 * 1 (trace) to 5 (error); lines below logLevel are dropped.
 */
public final class LogManager implements Logger {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final LogManager instance = new LogManager();
    public static volatile boolean sIsInit;
    public static String logPath;
    public static LogWriter writer;
    public static int logLevel = 3;
    private static volatile boolean fileReady;

    public static LogManager getInstance() {
        return instance;
    }

    public static String getLogPath() {
        return logPath;
    }

    /**
     * Makes the writer named by className; null when the name is empty or the class is absent.
     */
    public final Object createInstance(Context context, String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Marks the file writer ready once XMLogger.init has handed it over.
     */
    public static final class InitTask implements Runnable {
        public final LogManager manager;

        public InitTask(LogManager manager) {
            this.manager = manager;
        }

        @Override
        public final void run() {
            synchronized (LogManager.class) {
                fileReady = writer != null;
            }
        }
    }

    private void log(int level, Object tag, String message, Throwable e) {
        if (level < logLevel) {
            return;
        }
        String name = tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
        if (e != null) {
            message = message + " " + Log.getStackTraceString(e);
        }
        Log.println(level + 1, name, message);
        LogWriter fileWriter;
        synchronized (LogManager.class) {
            fileWriter = fileReady ? writer : null;
        }
        if (fileWriter != null) {
            fileWriter.write(name, String.valueOf(level), message);
        }
    }

    private static String format(String message, Object... args) {
        if (args == null || args.length == 0 || message == null) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            return message;
        }
    }

    public final void trace(Object tag, String message, Object... args) {
        log(1, tag, format(message, args), null);
    }

    @Override
    public final void debug(Object tag, String message, Object... args) {
        log(2, tag, format(message, args), null);
    }

    @Override
    public final void info(Object tag, String message, Object... args) {
        log(3, tag, format(message, args), null);
    }

    @Override
    public final void warn(Object tag, String message, Object... args) {
        log(4, tag, format(message, args), null);
    }

    @Override
    public final void error(Object tag, String message, Object... args) {
        log(5, tag, format(message, args), null);
    }

    public final void error(Object tag, Throwable e) {
        log(5, tag, "", e);
    }

    public final void error(Object tag, Throwable e, String message, Object... args) {
        log(5, tag, format(message, args), e);
    }

    @Override
    public final void logThrowable(Object tag, Throwable e) {
        error(tag, e);
    }

    @Override
    public final void logThrowableWithMessage(Object tag, Throwable e, String message, Object... args) {
        error(tag, e, message, args);
    }

    public final boolean isEnabled() {
        return sIsInit;
    }

    public final boolean isFileEnabled() {
        return fileReady;
    }
}
