package com.meituan.android.common.locate.reporter;

/**
 * The data collector that the locate SDK may load as a separate jar; this app loads none.
 */
public final class CollectorJarManager {

    private CollectorJarManager() {
    }

    /** The loaded collector's version; 0 when none is loaded. */
    public static int getCollectVersion() {
        return 0;
    }
}
