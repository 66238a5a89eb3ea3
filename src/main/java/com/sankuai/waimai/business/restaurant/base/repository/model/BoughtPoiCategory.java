package com.sankuai.waimai.business.restaurant.base.repository.model;

import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;

import java.util.List;

/**
 * The "bought before" category of a shop's menu: the user's earlier orders there; tagSequence
 * places it before or after the operation category.
 */
public class BoughtPoiCategory extends PoiCategory {
    public int tagSequence;
    public List<PoiBoughtItem> boughtList;

    public boolean isEmpty() {
        return boughtList == null || boughtList.isEmpty();
    }
}
