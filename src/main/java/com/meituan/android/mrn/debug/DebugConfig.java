package com.meituan.android.mrn.debug;

/**
 * Debug switches of the React Native container; all off in a release.
 */
public final class DebugConfig {
    public static volatile boolean isDebug;

    private DebugConfig() {
    }
}
