/*
 * Copies a GoodsSpu's minimum, original and VIP prices into a new PriceInfo and hands it to the
 * listener. It marks the price discounted only when the VIP price is positive and either the
 * original price is nonzero or the VIP price differs from the minimum.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.pricebar;

import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

public final  class DefaultPriceBarPresenter extends PriceBarContract.PriceBarPresenter {
    public DefaultPriceBarPresenter(PriceBarContract.PriceListener listener) {
        super(listener);
    }
    @Override
    public final void bind(GoodsSpu data) {
        // Null data produces no callback at all.
        if(data==null){
            return;
        }
        PriceInfo priceInfo=new PriceInfo();
        priceInfo.minPrice = data.getMinPrice();
        priceInfo.originPrice = data.getOriginPrice();
        priceInfo.vipPrice = data.getVipPrice();
        if (MathUtils.greaterThan(priceInfo.vipPrice,0.0)) {
            priceInfo.discounted = MathUtils.notEqual(priceInfo.originPrice, 0.0) || MathUtils.notEqual(priceInfo.vipPrice,priceInfo.minPrice);
        }
        listener.onPriceReady(priceInfo);
    }
}
