/*
 * Serializable holder that Gson fills from the JSON keys no_order_text and order_list, pairing an
 * order list with the text for the empty case.
 */
package com.sankuai.waimai.store.im.wm.ordersimplelist;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;

import java.io.Serializable;
import java.util.List;

public final class OrderListData implements Serializable {

    /**
     * 无订单时的文案
     */
    @SerializedName("no_order_text")
    public String noOrderText;

    /**
     * 订单列表
     */
    @SerializedName("order_list")
    public List<ImOrderInfo> orderList;
}
