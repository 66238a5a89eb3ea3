package com.sankuai.waimai.globalcart.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product of a shop's cart as the cart requests send it (CartShop.products).
 */
public class CartProduct implements Serializable {
    @SerializedName("spu_id")
    public long spuId;
    @SerializedName("sku_id")
    public long skuId;
    @SerializedName("count")
    public int count;
    @SerializedName("checked")
    public boolean checked;

    public static CartProduct from(GlobalCart.Product product) {
        CartProduct cartProduct = new CartProduct();
        cartProduct.spuId = product.spuId;
        cartProduct.skuId = product.skuId;
        cartProduct.count = product.count;
        cartProduct.checked = product.state != null ? product.state.checkState == 1 : product.checked;
        return cartProduct;
    }
}
