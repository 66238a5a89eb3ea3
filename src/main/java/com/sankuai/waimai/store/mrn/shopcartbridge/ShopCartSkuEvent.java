package com.sankuai.waimai.store.mrn.shopcartbridge;

/**
 * Posted on the message bus when a SKU was added to the cart from the SKU dialog, so that the
 * React Native cart page can follow.
 */
public class ShopCartSkuEvent {
    public final long skuId;

    public ShopCartSkuEvent(long skuId) {
        this.skuId = skuId;
    }
}
