/*
 * Gson model of one product as the server sends it: spu id, media, SKU list, name, tags,
 * attributes, lowest SKU price and package label. The fields spu, attributes, attrText,
 * productTitle, priceText, price, activityLabelCount and sku have no SerializedName, so Gson fills
 * them only from keys spelled exactly like the field names.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttrList;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;

public final class ProductItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("spu_id")
    public long spuId;

    @SerializedName("product_media")
    public ProductMedia productMedia;

    @SerializedName("sku_list")
    public List<GoodsSku> skuList;

    @SerializedName("name")
    public String name;

    @SerializedName("tag")
    public String tag;

    @SerializedName("activity_tag")
    public String activityTag;

    @SerializedName("attr_list")
    public List<GoodsAttrList> attrList;

    @SerializedName("min_sku_price")
    public double minSkuPrice;

    @SerializedName("current_product")
    public int currentProduct;

    @SerializedName("package_info_label")
    public String packageInfoLabel;

    public GoodsSpu spu;

    public GoodsAttr[] attributes;

    public String attrText;

    public String productTitle;

    public String priceText;

    public double price;

    public int activityLabelCount;

    /**
     * ProductGroup.getProductIds reads sku.id from here and skips this product while it is null.
     */
    public GoodsSku sku;
}
