package com.sankuai.waimai.globalcart.ab;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.platform.capacity.abtest.ABStrategyProvider;
import com.sankuai.waimai.platform.capacity.abtest.BaseABTest;

/**
 * The cross-shop cart's experiment: in its group B the presenter itself asks for a shop's new
 * check state (GlobalCartController.changeCheckStatus).
 */
public final class GlobalCartAbTest extends BaseABTest {
    public static ChangeQuickRedirect quickRedirect;

    public static boolean isOn() {
        ABStrategy strategy = ABStrategyProvider.getStrategy("wm_global_cart_check_status", null);
        return strategy != null && "B".equals(strategy.expName);
    }
}
