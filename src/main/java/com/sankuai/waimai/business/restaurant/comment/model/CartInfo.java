/*
 * Gson-mapped holder for a shopping cart's SKU list, where each entry pairs a sku_id with its
 * spu_id.
 */
package com.sankuai.waimai.business.restaurant.comment.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

@Keep
public class CartInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("shopping_cart_sku_list")
    public ArrayList<CartSku> shoppingCartSkuList;

    public final class CartSku {
        @SerializedName("sku_id")
        public long skuId;
        @SerializedName("spu_id")
        public long spuId;
    }
}
