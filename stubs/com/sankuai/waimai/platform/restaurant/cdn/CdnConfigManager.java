package com.sankuai.waimai.platform.restaurant.cdn;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Stand-in for the restaurant pages' image CDN settings, which the app's remote configuration
 * sets (that configuration can't be had here): the quality and CDN mode the goods images ask for,
 * and the size of a package's item pictures. All stay at the image loader's defaults (0).
 */
public final class CdnConfigManager {
    public static ChangeQuickRedirect quickRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final CdnConfigManager INSTANCE = new CdnConfigManager();

    /** The quality the goods images ask the CDN for. */
    public int imageQuality;
    /** The CDN mode the cart's goods icons are loaded with. */
    public int cdnMode;

    public static CdnConfigManager getInstance() {
        return INSTANCE;
    }

    /** The size a package's item pictures are asked in. */
    public static int getImageSize() {
        return 0;
    }
}
