/*
 * Converts a store OrderInfo into the foundation OrderParams and hands it to the shared
 * OrderService through perOrder. The builder's poiId setter and its build step are written out
 * inline, each with its own PatchProxy check. Either step can therefore be redirected
 * independently of dispatchOrder itself, which has its own check at the top.
 */
package com.sankuai.waimai.store.manager.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.service.order.OrderParams;
import com.sankuai.waimai.foundation.core.service.order.OrderService;
import com.sankuai.waimai.store.order.OrderInfo;

public final class OrderHelper {
    public static ChangeQuickRedirect patchRedirect;

    public static void dispatchOrder(OrderInfo orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2324cf83cd5ce38ad871e16f9e3d63d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2324cf83cd5ce38ad871e16f9e3d63d0");
            return;
        }
        OrderService orderService = OrderService.getInstance();
        // Stays null when orderInfo is null, and in that case perOrder receives null.
        OrderParams orderParams = null;
        if (orderInfo != null) {
            OrderParams.Builder builder = new OrderParams.Builder();
            builder.source = orderInfo.source;
            long poiId = orderInfo.poiId;
            // Patchable setter of the builder
            Object[] objArr1 = {new Long(poiId)};
            ChangeQuickRedirect changeQuickRedirect1 = OrderParams.Builder.patchRedirect;
            // Holds the builder returned by the poiId step. Without a redirect this is the same
            // object as builder, so the field copies below and the build step work on a single
            // instance.
            OrderParams.Builder poiIdBuilder;
            if (PatchProxy.isSupport(objArr1, builder, changeQuickRedirect1, false, "0a94162503596ae694f2e791d0471a7a", 4611686018427387904L)) {
                poiIdBuilder = (OrderParams.Builder) PatchProxy.accessDispatch(objArr1, builder, changeQuickRedirect1, false, "0a94162503596ae694f2e791d0471a7a");
            } else {
                builder.poiId = poiId;
                poiIdBuilder = builder;
            }
            poiIdBuilder.productList = orderInfo.productList;
            poiIdBuilder.address = orderInfo.address;
            poiIdBuilder.couponInfo = orderInfo.couponInfo;
            poiIdBuilder.payType = orderInfo.payType;
            poiIdBuilder.activityInfo = orderInfo.activityInfo;
            poiIdBuilder.remark = orderInfo.remark;
            poiIdBuilder.extraInfo = orderInfo.extraInfo;
            // Patchable build of the builder
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = OrderParams.Builder.patchRedirect;
            orderParams = PatchProxy.isSupport(objArr2, builder, changeQuickRedirect2, false, "1d77f1e4266d8dc849525959274ae69c", 4611686018427387904L)
                    ? (OrderParams) PatchProxy.accessDispatch(objArr2, builder, changeQuickRedirect2, false, "1d77f1e4266d8dc849525959274ae69c")
                    : new OrderParams(builder.source, builder.poiId, builder.businessType, builder.productList, builder.address, builder.caution, builder.extraInfo, builder.couponInfo, builder.deliveryTime, 0, builder.remark, builder.activityInfo, null);
        }
        orderService.perOrder(orderParams);
    }
}
