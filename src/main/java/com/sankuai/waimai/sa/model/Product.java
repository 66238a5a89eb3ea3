package com.sankuai.waimai.sa.model;

import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

/**
 * A product of a cart the assistant offers: the goods and the one sku it is ordered in.
 */
public final class Product {
    public long id;
    public String name;
    public String picture;
    /** 3: not on sale at this time. */
    public int status;
    public Sku sku;

    public static final class Sku {
        public long id;
        public String specAttrs;
        public double price;
        public double originPrice;
        public int count;
    }

    /** The product as a food of an order: its goods, its sku and count (none without a sku). */
    public OrderedFood convert2OrderFood() {
        GoodsSpu spu = new GoodsSpu();
        spu.id = id;
        spu.name = name;
        spu.picture = picture;
        GoodsSku goodsSku = null;
        if (sku != null) {
            goodsSku = new GoodsSku();
            goodsSku.id = sku.id;
            goodsSku.spec = sku.specAttrs;
            goodsSku.price = sku.price;
            goodsSku.originPrice = sku.originPrice;
        }
        return new OrderedFood(spu, goodsSku, null, sku == null ? 0 : sku.count);
    }
}
