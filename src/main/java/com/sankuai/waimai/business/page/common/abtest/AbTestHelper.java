package com.sankuai.waimai.business.page.common.abtest;

import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.platform.capacity.abtest.ABStrategyProvider;

/**
 * The list requests' "stid": the strategy id of the shop list's style test the user is in, "" when
 * the user is in none.
 */
public final class AbTestHelper extends ABStrategyProvider {

    public static String getStrategy() {
        ABStrategy strategy = getStrategy("listnewstyle_wm", null);
        return strategy == null || strategy.getStid() == null ? "" : strategy.getStid();
    }
}
