package com.meituan.android.common.locate.provider;

/**
 * The version of this build of the locate SDK, sent with each locate request.
 */
public final class LocateSdkVersionProvider {

    private static final LocateSdkVersionProvider INSTANCE = new LocateSdkVersionProvider();
    private static final String SDK_VERSION = "1.0.0";

    public static LocateSdkVersionProvider getInstance() {
        return INSTANCE;
    }

    public String getFullSDKVersion() {
        return SDK_VERSION;
    }
}
