package com.sankuai.meituan.mapsdk.mapcore.config;

/**
 * The map SDK's remote config, as stored by MapSdkPreference (JSON).
 */
public class Config {
    private Adapter adapter;

    public Adapter getAdapter() {
        return adapter;
    }
}
