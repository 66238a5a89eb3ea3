package com.sankuai.waimai.sa.model;

import com.sankuai.waimai.sa.model.inner.ActivityIcon;
import com.sankuai.waimai.sa.model.inner.ProductItem;

import java.util.List;

/**
 * A store an answer shows as a card: its tips (minimum price, delivery fee, distance), its offers
 * and some of its foods.
 */
public final class PoiInfo {
    public long id;
    public String name;
    public String picUrl;
    public String minPrice;
    public String shippingFee;
    public String distance;
    public List<ActivityIcon> activityIcons;
    public List<ProductItem> products;
    /** Whether the card's showing was logged already. */
    public boolean reported;
}
