package com.sankuai.waimai.mach.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Identifiers every Mach report carries, taken from the MachConfig given at start-up.
 */
public final class CommonParams {
    private static final CommonParams INSTANCE = new CommonParams();
    public Context context;
    private MachConfig config;

    public static CommonParams getInstance() {
        return INSTANCE;
    }

    final void init(Context context, MachConfig config) {
        this.context = context;
        this.config = config;
    }

    public final Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        if (config != null) {
            map.put("app", config.app);
            map.put("app_version", config.appVersion);
            map.put("platform", config.platform);
            map.put("mach_version", config.machVersion);
            map.put("channel", config.channel);
        }
        return map;
    }
}
