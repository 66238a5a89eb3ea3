package com.sankuai.waimai.platform.domain.core.multiperson.inner;

import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;

import java.io.Serializable;

/**
 * A goods line of a group order: which goods, variant and attributes, and how many.
 */
public class Product implements Serializable {
    public long spuId;
    public long skuId;
    public String name;
    public int count;
    public double price;
    public GoodsAttr[] attrs;
}
