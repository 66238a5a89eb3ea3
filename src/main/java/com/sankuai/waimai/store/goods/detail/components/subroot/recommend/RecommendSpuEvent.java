/*
 * Carries one GoodsSpu, which the recommend block posts as an event when a recommended item is
 * clicked.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.recommend;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

public final class RecommendSpuEvent {

    public GoodsSpu spu;

    public RecommendSpuEvent(GoodsSpu spu) {
        this.spu = spu;
    }

}
