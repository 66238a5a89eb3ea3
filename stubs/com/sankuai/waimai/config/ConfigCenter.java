package com.sankuai.waimai.config;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Stand-in for the maker's config center library (not served by any registry): holds the
 * provider of app-level keys that the app installs; with none installed, callers use their
 * defaults.
 */
public class ConfigCenter {
    public static ChangeQuickRedirect patchRedirect;
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public ConfigProvider configProvider;

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public interface ConfigProvider {
        String getLocatorKey();
    }
}
