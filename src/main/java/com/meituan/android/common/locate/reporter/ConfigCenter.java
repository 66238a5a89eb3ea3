package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Settings of the locate SDK: the locate server key that the app gives, and the SDK's config
 * preferences, whose listeners hear when the trace, locate or collect settings change.
 */
public final class ConfigCenter {

    /** Gives the key of the locate server. */
    public interface ConfigProvider {
        String getLocatorKey();
    }

    /** Hears a change of the SDK's settings, by group. */
    public interface ConfigChangeListener {
        void onTrackConfigChange();

        void onLocateConfigChange();

        void onCollectConfigChange();
    }

    private static final String CONFIG_PREFERENCES = "locate_sdk_config";
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private static final List<ConfigChangeListener> listeners = new CopyOnWriteArrayList<>();

    public volatile ConfigProvider configProvider;

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences getConfigSharePreference(Context context) {
        return context.getSharedPreferences(CONFIG_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void addConfigChangeListener(ConfigChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
