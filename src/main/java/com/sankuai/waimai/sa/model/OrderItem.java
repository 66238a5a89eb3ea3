package com.sankuai.waimai.sa.model;

import com.sankuai.waimai.sa.model.inner.SkuInfo;

import java.util.List;

/**
 * One of the user's orders in an answer (card type 5).
 */
public final class OrderItem {
    public String orderId;
    public long poiId;
    public String poiName;
    public String poiPicUrl;
    public int foodCount;
    public double totalPrice;
    public List<SkuInfo> skuList;
}
