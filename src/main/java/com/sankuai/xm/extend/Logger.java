package com.sankuai.xm.extend;

/**
 * Log sink; messages are format strings with their arguments.
 */
public interface Logger {
    void debug(Object tag, String message, Object... args);

    void info(Object tag, String message, Object... args);

    void warn(Object tag, String message, Object... args);

    void error(Object tag, String message, Object... args);

    void logThrowable(Object tag, Throwable e);

    void logThrowableWithMessage(Object tag, Throwable e, String message, Object... args);
}
