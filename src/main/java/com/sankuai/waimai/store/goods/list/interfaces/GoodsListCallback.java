/*
 * One-method callback interface whose onFinish takes no arguments and returns nothing.
 */
package com.sankuai.waimai.store.goods.list.interfaces;

public interface GoodsListCallback {

    void onFinish();

}
