/*
 * Gson-mapped product entry from search results, carrying id, name, picture, prices, promotion,
 * link, sales, recommendation label and merchant id, plus a selected flag. The constructor clears
 * selected, and hasVideos turns the numeric has_videos code into a boolean.
 */
package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchProduct {
    public static ChangeQuickRedirect changeQuickRedirect;

    //    商品ID
    @SerializedName("product_spu_id")
    public long productSpuId;

    //    商品名称
    @SerializedName("product_name")
    public String productName;

    //    商品图片
    @SerializedName("picture")
    public String picture;

    //    当前价格
    @SerializedName("price")
    public double price;

    //    原价
    @SerializedName("original_price")
    public double originalPrice;

    //    活动
    @SerializedName("promotion_info")
    public String promotionInfo;

    //    跳转链接
    @SerializedName("scheme")
    public String scheme;

    //    月销量
    @SerializedName("month_sales")
    public int monthSales;

    //    商品推荐理由
    @SerializedName("product_recommend_label")
    public String productRecommendLabel;

    @SerializedName("wm_poi_id")
    public long wmPoiId;

    @SerializedName("food_recommend_type")
    public int foodRecommendType;

    /**
     * Unlike every other field here, selected carries no SerializedName annotation.
     */
    public boolean selected;

    @SerializedName("has_videos")
    public int hasVideoFlag;

    /**
     * Without a patch, selected is set to false, which repeats the field default, so a patched
     * dispatch that returns first still starts the product unselected.
     */
    public SearchProduct() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // hot-patch hook: a patched constructor replaces the default initialization
        if (PatchProxy.isSupport(args, this, redirect, false, "e8789fb72eb86623b0b0af95a8596702", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e8789fb72eb86623b0b0af95a8596702");
            return;
        }
        selected = false;
    }

    /**
     * Only a has_videos value of exactly 1 counts as having videos; 0, a missing key, or any other
     * number such as 2 gives false.
     */
    public final boolean hasVideos() {
        return hasVideoFlag == 1;
    }
}
