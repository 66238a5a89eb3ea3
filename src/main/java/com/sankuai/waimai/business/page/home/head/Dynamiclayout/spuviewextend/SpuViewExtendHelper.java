package com.sankuai.waimai.business.page.home.head.Dynamiclayout.spuviewextend;

/**
 * State of the home head's goods extension views shared across the head: whether a template asked
 * for the log-in (so the views can refresh after it).
 */
public final class SpuViewExtendHelper {
    private static final SpuViewExtendHelper INSTANCE = new SpuViewExtendHelper();

    /** A head template asked the user to log in. */
    public boolean loginTriggered;

    public static SpuViewExtendHelper getInstance() {
        return INSTANCE;
    }
}
