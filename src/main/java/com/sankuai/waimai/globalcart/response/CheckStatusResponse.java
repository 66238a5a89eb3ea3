package com.sankuai.waimai.globalcart.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.globalcart.model.GlobalCartCrossPoiPriceInfo;
import com.sankuai.waimai.globalcart.model.GlobalCartCrossPoiUnBalanceTips;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of v7/globalcart/changecheckstatus: the changed shop's cart (or carts), the shops' new
 * ids and the cross-shop price.
 */
public class CheckStatusResponse implements Serializable {
    @SerializedName("message")
    public String message;
    @SerializedName("cart")
    public GlobalCart cart;
    @SerializedName("carts")
    public List<GlobalCart> carts;
    @SerializedName("poi_ids")
    public List<Long> poiIds;
    @SerializedName("cross_poi_price")
    public GlobalCartCrossPoiPriceInfo crossPoiPrice;
    @SerializedName("cross_poi_tip")
    public GlobalCartCrossPoiUnBalanceTips crossPoiTip;
}
