/*
 * Marker type for the shop delegate; it adds nothing to GoodsListDelegate.
 */
package com.sankuai.waimai.store.goods.list.delegate;

public interface GoodsListShopDelegate extends GoodsListDelegate {

}
