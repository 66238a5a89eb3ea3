package com.sankuai.waimai.store.platform.domain.core.goods;

public class GoodsPromotion {
    public CharSequence promotionTxt;
    public String skuInfoColor;
}
