package com.sankuai.waimai.business.restaurant.base.repository.model;

import com.sankuai.waimai.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The operation category of a shop's menu: its banners, shown at the head of the goods.
 */
public class OperationPoiCategory extends PoiCategory {
    public List<PoiOperationItem> operationSourceList;
    /** Where the category stands among the top categories (the bought category's decides which goes first). */
    public int tagSequence;

    public List<PoiOperationItem> getOperationList() {
        return operationSourceList;
    }

    public boolean isOperationEmpty() {
        return operationSourceList == null || operationSourceList.isEmpty();
    }

    /**
     * The banners as items of the menu list.
     */
    public List<PoiItem> getPoiItemsForMarket() {
        return operationSourceList == null ? new ArrayList<PoiItem>() : new ArrayList<PoiItem>(operationSourceList);
    }
}
