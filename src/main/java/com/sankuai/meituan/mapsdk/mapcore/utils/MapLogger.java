package com.sankuai.meituan.mapsdk.mapcore.utils;

/**
 * Errors of the map adapters, to the map SDK's log.
 */
public final class MapLogger {
    private MapLogger() {
    }

    public static void logError(String message) {
        MapLog.error(message);
    }
}
