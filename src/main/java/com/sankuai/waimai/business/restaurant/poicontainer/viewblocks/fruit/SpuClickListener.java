package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit;

import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

/**
 * 商品列表的点击监听器
 */
public interface SpuClickListener {
    /**
     * 点击某个商品
     *
     * @param spu 某个商品类
     */
    void onSpuClick(GoodsSpu spu);
}
