package com.meituan.android.common.locate.reporter;

/**
 * Settings of the locate SDK that the app gives: the locate server key.
 */
public final class ConfigCenter {

    /** Gives the key of the locate server. */
    public interface ConfigProvider {
        String getLocatorKey();
    }

    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public volatile ConfigProvider configProvider;

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }
}
