/*
 * Holds the goods list route, the same path as PageUris.goodsListPage.
 */
package com.sankuai.waimai.foundation.router.interfaces;

public interface GoodsListUri {

    /**
     * 商品列表页
     */
    String goodsList = WaimaiUriConstants.routerBaseUri + "/sc_goods_list";
}
