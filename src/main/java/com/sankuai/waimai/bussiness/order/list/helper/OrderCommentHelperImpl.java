/*
 * Implements the order API's comment entry point by opening the comment page for an order. The
 * page is tagged with the calling activity's page key.
 */
package com.sankuai.waimai.bussiness.order.list.helper;

import com.sankuai.waimai.business.order.api.comment.OrderCommentHelper;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;

public class OrderCommentHelperImpl implements OrderCommentHelper {

    @Override
    public void gotoComment(Order order, BaseActivity activity) {
        // Order and poi ids are turned into strings for OrderActionUtils.gotoComment; a null order
        // or activity throws NullPointerException here.
        OrderActionUtils.gotoComment(activity, activity.getPageKey(), String.valueOf(order.getOrderId()), String
                .valueOf(order.getPoiId()));
    }
}
