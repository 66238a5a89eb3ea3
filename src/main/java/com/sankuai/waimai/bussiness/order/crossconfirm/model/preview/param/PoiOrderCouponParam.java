package com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param;

import com.google.gson.annotations.SerializedName;

/** The coupons chosen for one shop's order of a multi-shop checkout; "-1" means none. */
public class PoiOrderCouponParam {
    @SerializedName("poi_coupon_view_id")
    public String poiCouponViewId;
    @SerializedName("goods_coupon_view_id")
    public String goodsCouponViewId;
    @SerializedName("sg_item_coupon_view_id")
    public String sgItemCouponViewId;
}
