package com.meituan.android.legwork;

/**
 * Keys of the errand module's settings.
 */
public final class LegworkConstants {
    /** The host of the errand web pages, for HostManager. */
    public static final String WEB_HOST = "legwork.web.host";

    private LegworkConstants() {
    }
}
