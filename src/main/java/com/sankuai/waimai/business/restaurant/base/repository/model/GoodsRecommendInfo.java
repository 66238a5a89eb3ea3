package com.sankuai.waimai.business.restaurant.base.repository.model;

import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.PoiItem;

import java.util.List;

/**
 * A recommended set of goods in a shop's goods list: its title and texts, the set's price and
 * original price, and the goods that its one add button puts in the cart.
 */
public class GoodsRecommendInfo extends PoiItem {
    public String title;
    public String subTitle;
    public String description;
    public double price;
    public double originPrice;
    public List<GoodsSpu> goodsList;
    private String tag;

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
