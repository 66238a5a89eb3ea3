package com.facebook.react.log;

/**
 * Holds the logger that hears the pages' render cost times; none until the app sets one.
 */
public final class ReactLoggerHolder {

    private static final ReactLoggerHolder INSTANCE = new ReactLoggerHolder();

    public volatile ReactLogger logger;

    private ReactLoggerHolder() {
    }

    public static ReactLoggerHolder getInstance() {
        return INSTANCE;
    }

    public ReactLogger getLogger() {
        return logger;
    }
}
