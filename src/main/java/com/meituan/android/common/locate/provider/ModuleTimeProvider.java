package com.meituan.android.common.locate.provider;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last time (ms) each step of the locate SDK took, by type ("type_network_time", ...).
 */
public final class ModuleTimeProvider {

    private static final ModuleTimeProvider INSTANCE = new ModuleTimeProvider();

    private final Map<String, Long> times = new ConcurrentHashMap<>();

    public static ModuleTimeProvider getInstance() {
        return INSTANCE;
    }

    public void notifyResult(String type, long time) {
        times.put(type, time);
        LogUtils.d("module time " + type + ": " + time);
    }
}
