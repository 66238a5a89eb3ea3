package com.sankuai.waimai.addrsdk.ab;

import com.sankuai.waimai.addrsdk.manager.AddressManager;

/**
 * The address pages' A/B strategy, as the server config names it ("" before a config arrives).
 */
public final class AbTestManager {
    private static final AbTestManager INSTANCE = new AbTestManager();

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    public String getStrategy() {
        return AddressManager.getInstance().config != null && AddressManager.getInstance().config.getAbStrategy() != null
                ? AddressManager.getInstance().config.getAbStrategy() : "";
    }
}
