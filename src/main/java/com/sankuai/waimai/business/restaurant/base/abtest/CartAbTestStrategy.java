/*
 * Looks up the A/B strategy for the cart API experiment, keyed "wm_cart_api_test", through the
 * inherited provider lookup.
 */
package com.sankuai.waimai.business.restaurant.base.abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.platform.capacity.abtest.ABStrategyProvider;

public final class CartAbTestStrategy extends ABStrategyProvider {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Static and stateless: when the patch redirect reports support, its result is returned;
     * otherwise getStrategy is called with a null second argument.
     */
    public static ABStrategy getCartApiStrategy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "13474ce69f7113526f6cc48f3149ba44", 4611686018427387904L) ? (ABStrategy) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "13474ce69f7113526f6cc48f3149ba44") : getStrategy("wm_cart_api_test", null);
    }
}
