package com.meituan.android.mrn.engine;

/**
 * Whether the React Native container has been started.
 */
public final class MRNLauncherHelper {

    private MRNLauncherHelper() {
    }

    public static boolean isInitialized() {
        return MRNInitializer.isInitialized();
    }
}
