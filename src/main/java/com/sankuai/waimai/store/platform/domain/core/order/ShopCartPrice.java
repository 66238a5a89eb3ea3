package com.sankuai.waimai.store.platform.domain.core.order;

import java.io.Serializable;

public class ShopCartPrice implements Serializable {
    public Object mOriginShippingFeeTxt;
    public Object mShippingFeeTxt;
    public double mTotalAndBoxPrice;
    public double mTotalBoxPrice;
    public double mTotalDiscountedAndBoxPrice;
    public double mTotalDiscountedAndBoxPriceWithoutPlus;
    public double mTotalDiscountedPrice;
}
