package com.sankuai.waimai.business.restaurant.comment.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.goods.GoodsPromotion;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The goods detail page's offers: the shop's coupons (all, and the few shown folded), its promotion
 * labels (full and short) and the goods' activity notice (taken from the goods' base info).
 */
public class PreferentialInfo implements Serializable {
    @SerializedName("poi_coupon_list")
    public ArrayList<Poi.PoiCouponItem> mPoiCouponItems;
    @SerializedName("fold_poi_coupon_list")
    public ArrayList<Poi.PoiCouponItem> mFoldPoiCouponItems;
    @SerializedName("label_list")
    public List<LabelItem> mLabelList;
    @SerializedName("short_label_list")
    public ArrayList<Poi.LabelInfoListItem> mShortLabelList;
    public transient GoodsPromotion mActivityNotice;
}
