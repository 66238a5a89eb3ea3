package com.sankuai.waimai.platform.domain.core.poi;

import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.io.Serializable;

/**
 * A product shown with a shop in lists and cards.
 */
public class Product implements Serializable {
    public long spuId;
    public long skuId;
    public String name;
    public String picture;
    public double price;
    public double originPrice;
    public String scheme;
    public String tagIcon;
    public String tagInfo;
    /**
     * 1 when the product has a video.
     */
    public int hasSpuVideo;
    public boolean isExposed;
    public int count = 1;

    /**
     * One unit of this product as a cart row.
     */
    public OrderedFood convert2OrderFood() {
        OrderedFood food = new OrderedFood();
        food.setSpuId(spuId);
        food.setSkuId(skuId);
        food.setName(name);
        food.setPrice(price);
        food.setOriginPrice(originPrice);
        food.setCount(count);
        return food;
    }
}
