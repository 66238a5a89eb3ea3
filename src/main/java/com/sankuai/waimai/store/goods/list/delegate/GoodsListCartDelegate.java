/*
 * Marker type for the cart delegate; it adds nothing to GoodsListDelegate.
 */
package com.sankuai.waimai.store.goods.list.delegate;

public interface GoodsListCartDelegate extends GoodsListDelegate {

}
