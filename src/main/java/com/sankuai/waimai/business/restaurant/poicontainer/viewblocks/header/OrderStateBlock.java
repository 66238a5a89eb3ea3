/*
 * Abstract base for order-state parts of the restaurant header: each subclass answers canShow to
 * decide whether it appears, and reads order data from the OrderManager passed in at construction.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;

/**
 * 订单状态模块
 */
public abstract class OrderStateBlock {
    public static ChangeQuickRedirect patchRedirect;
    // 此模块是否需要显示
    public abstract boolean canShow();
    protected OrderManager orderManager;

    /**
     * Stores the manager for subclasses; if a patch redirect claims the constructor, orderManager
     * is left null.
     */
    public OrderStateBlock(OrderManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{manager}, this, patchRedirect, false, "");
            return;
        }
        orderManager = manager;
    }
}
