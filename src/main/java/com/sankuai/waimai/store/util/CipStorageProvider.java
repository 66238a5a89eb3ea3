package com.sankuai.waimai.store.util;

import com.meituan.android.cipstorage.StorageConfig;
import com.sankuai.shangou.stone.util.CipStorageHelper;

/**
 * The store's own storage channel, kept in lasting storage.
 */
public final class CipStorageProvider {
    private static final CipStorageHelper HELPER = new CipStorageHelper("waimai_store", StorageConfig.STORAGE);

    private CipStorageProvider() {
    }

    public static CipStorageHelper getHelper() {
        return HELPER;
    }
}
