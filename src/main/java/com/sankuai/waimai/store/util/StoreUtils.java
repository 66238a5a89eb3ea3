package com.sankuai.waimai.store.util;

import com.sankuai.waimai.store.base.net.preloader.PreloadManager;

/**
 * The store's helpers for its list pages.
 */
public final class StoreUtils {

    private StoreUtils() {
    }

    /**
     * The user logged in or out: the home menu preloaded for the former account is dropped, so the
     * grocery index asks it anew. The page is not needed for that and may be null.
     */
    public static void notifyAccountChanged(Object page) {
        PreloadManager.getInstance().getPreloadState().reset();
    }
}
