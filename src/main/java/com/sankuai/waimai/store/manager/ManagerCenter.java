package com.sankuai.waimai.store.manager;

import com.sankuai.waimai.store.SupermarketInitializer;
import com.sankuai.waimai.store.util.AppHelper;
import com.sankuai.waimai.store.util.ColorUtils2;

/**
 * Sets the store up once, the first time a store page needs it.
 */
public final class ManagerCenter {

    private ManagerCenter() {
    }

    public static void init() {
        if (!AppHelper.needInit) {
            return;
        }
        AppHelper.needInit = false;
        SupermarketInitializer.getInstance().init(ColorUtils2.getAppContext(), true);
    }
}
