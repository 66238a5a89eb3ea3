/*
 * Mutable holder for three prices and a discount flag that starts false.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.pricebar;

public final class PriceInfo{
    public double minPrice;
    public double originPrice;
    public double vipPrice;
    public boolean discounted=false;/// 是否有折扣
}
