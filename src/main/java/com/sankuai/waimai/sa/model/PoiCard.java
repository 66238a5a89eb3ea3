package com.sankuai.waimai.sa.model;

/**
 * A store card of an answer (card type 1).
 */
public final class PoiCard {
    public long poiId;
    public String poiName;
    public String picUrl;
    public String minPriceTip;
    public String shippingFeeTip;
    public String distance;
    public String searchInfo;
    public String discountDesc;
}
