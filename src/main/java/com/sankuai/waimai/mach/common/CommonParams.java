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
    /** The logged-in user's uuid and token, handed to template scripts; empty when logged out. */
    private final Map<String, Object> userParams = new HashMap<>();

    public static CommonParams getInstance() {
        return INSTANCE;
    }

    final void init(Context context, MachConfig config) {
        this.context = context;
        this.config = config;
    }

    public final synchronized void updateUserPreferenceParams(String uuid, String token) {
        userParams.put("uuid", uuid);
        userParams.put("token", token);
    }

    public final synchronized void resetUserPreferenceParams() {
        userParams.clear();
    }

    /**
     * The environment a template's script sees: the identifiers of toMap and the user's.
     */
    public final synchronized Map<String, Object> getEnvParams() {
        Map<String, Object> map = toMap();
        map.putAll(userParams);
        return map;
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
