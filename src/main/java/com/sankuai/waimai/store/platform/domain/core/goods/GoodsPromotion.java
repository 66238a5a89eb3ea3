package com.sankuai.waimai.store.platform.domain.core.goods;

import java.io.Serializable;

public class GoodsPromotion implements Serializable {
    public CharSequence promotionTxt;
    public String skuInfoColor;
}
