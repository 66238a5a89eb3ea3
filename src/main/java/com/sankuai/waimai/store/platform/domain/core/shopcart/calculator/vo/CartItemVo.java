package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;

import java.io.Serializable;
import java.util.List;

public class CartItemVo implements Serializable {
    public GoodsAttr[] attrs;
    public double boxNum;
    public double boxPrice;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public int iconType;
    public String name;
    public double originPrice;
    public String physicalTag;
    public String plusDiscountExtra;
    public long pocketId;
    public long skuId;
    public String spec;
    public long spuId;
    public int tagId;
}
