package com.sankuai.waimai.bussiness.order.confirm.preview.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.bussiness.order.base.model.OrderDetailInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The arrival times an order may choose (v7/order/getdeliverytime): one entry a day, its times as
 * items (content the text shown, type the time sent with the order); position and subPosition are
 * the day and time picked last.
 */
public class DeliveryListResponse implements Serializable {
    @SerializedName("list")
    public List<OrderDetailInfo> list;
    public int position;
    public int subPosition;
}
