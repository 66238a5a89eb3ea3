package com.sankuai.waimai.sa.model;

import com.sankuai.waimai.sa.model.inner.ProductItem;

import java.util.ArrayList;

/**
 * A store with the foods that answer the question (card type 2).
 */
public final class PoiItem {
    public long poiId;
    public String poiName;
    public String picUrl;
    public String minPriceTip;
    public String shippingFeeTip;
    public String distance;
    public String discountDesc;
    public String retrievalInfo;
    public ArrayList<ProductItem> products;
}
