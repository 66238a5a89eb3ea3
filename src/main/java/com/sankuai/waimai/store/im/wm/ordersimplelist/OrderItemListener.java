/*
 * Callback pair that list rows use to report an order tap or a show-all tap.
 */
package com.sankuai.waimai.store.im.wm.ordersimplelist;

import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;

public interface OrderItemListener {

    void onOrderClick(ImOrderInfo orderInfo);

    void onShowAllClick();
}
