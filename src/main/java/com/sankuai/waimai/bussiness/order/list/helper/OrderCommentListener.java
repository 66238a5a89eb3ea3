/*
 * Callback through which order-list views report clicks on, and showing or hiding of, an order's
 * comment entry.
 */
package com.sankuai.waimai.bussiness.order.list.helper;

import com.sankuai.waimai.business.order.api.model.Order;

public interface OrderCommentListener {

    void onCommentClicked(Order order);

    void onCommentShown(Order order);

    void onCommentHidden(Order order);

}
