/*
 * Unchecked error for the map layer, built from either a message or a cause.
 */
package com.meituan.qcs.android.map.model;

/**
 地图错误
 */
public final class MapException extends RuntimeException {
    public MapException(String message) {
        super(message);
    }

    public MapException(Throwable cause) {
        super(cause);
    }
}
