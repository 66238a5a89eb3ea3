package com.sankuai.waimai.foundation.location;

/**
 * The location module's remote settings, as Horn last gave them ("" while none are given).
 */
public final class LocationHornConfig {

    private static volatile String config = "";

    private LocationHornConfig() {
    }

    public static String getConfig() {
        return config;
    }

    public static void setConfig(String json) {
        config = json == null ? "" : json;
    }
}
