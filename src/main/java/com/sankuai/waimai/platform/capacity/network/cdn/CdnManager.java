package com.sankuai.waimai.platform.capacity.network.cdn;

/**
 * Holds the app's CDN entry for download clients.
 */
public final class CdnManager {
    private static final CdnManager INSTANCE = new CdnManager();
    public final CdnEntry cdnEntry = new CdnEntry();

    public static CdnManager getInstance() {
        return INSTANCE;
    }
}
