/*
 * Single query for whether the shop is open, passed into the goods list.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

public interface ShopStateProvider {
    boolean isShopOpen();
}
