/*
 * Each instance is one product in a money-off payload, which Gson fills from snake_case JSON keys.
 * The ids and original price are private, so outside code can change them only through the
 * setters. The discount flag, count, attributes and name are public fields. Each setter first asks
 * PatchProxy whether the installed redirect handles it; if so, it hands over the boxed argument
 * and returns without writing the field.
 */
package com.sankuai.waimai.business.restaurant.base.domain.moneyoff;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;

public final class MoneyOffProduct {
    // Robust hotfix redirect; when a patch is installed the setters dispatch to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson writes these private fields by reflection, so parsing fills them without going through
     * the setters or their patch checks.
     */
    @SerializedName("spu_id")
    private long spuId;

    @SerializedName("sku_id")
    private long skuId;

    @SerializedName("origin_price")
    private double originPrice;

    @SerializedName("discount")
    public boolean discount;

    @SerializedName("count")
    public int count;

    @SerializedName("attrs")
    public GoodsAttr[] attrs;

    @SerializedName("name")
    public String productName;

    public final void setSpuId(long spuId) {
        Object[] args = {new Long(spuId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The string key identifies this setter to a patch; when the call is dispatched, spuId
        // stays unchanged unless the patch writes it.
        if (PatchProxy.isSupport(args, this, redirect, false, "4dd0998e5f65c746799001a8639d9043", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4dd0998e5f65c746799001a8639d9043");
            return;
        }
        this.spuId = spuId;
    }

    public final void setSkuId(long skuId) {
        Object[] args = {new Long(skuId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9e157639d5978ee1ca4e6c0e89b185e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9e157639d5978ee1ca4e6c0e89b185e8");
            return;
        }
        this.skuId = skuId;
    }

    public final void setOriginPrice(double originPrice) {
        Object[] args = {originPrice};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4b7a5576cb6823d51b287835abc8df49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4b7a5576cb6823d51b287835abc8df49");
            return;
        }
        this.originPrice = originPrice;
    }
}
