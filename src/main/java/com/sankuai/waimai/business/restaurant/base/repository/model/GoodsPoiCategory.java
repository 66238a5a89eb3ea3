package com.sankuai.waimai.business.restaurant.base.repository.model;

import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of a shop's menu with its goods: the goods loaded so far (page by page, in the
 * chosen sort), its sub-categories, the food tag packages shown above its goods, and the slogan
 * of its activity (activityInfo, as JSON).
 */
public class GoodsPoiCategory extends PoiCategory {
    public String tagDescription;
    public String activityInfo;
    public List<GoodsSpu> spus;
    public ArrayList<GoodsPoiCategory> childGoodPoiCategory;
    public List<Object> foodTagPackageList;
    public int currentPage;
    public int sortType;
    private String parentCategoryName;

    public List<GoodsSpu> getGoodsList() {
        return spus;
    }

    /** A category with no goods (yet). */
    public boolean isEmpty() {
        return spus == null || spus.isEmpty();
    }

    public String getTagDescription() {
        return tagDescription;
    }

    /**
     * The picture shown at the head of the category's goods.
     */
    public String getTagCategoryPic() {
        return bigPicUrl;
    }

    /**
     * The name of the category this one sits under, for a sub-category.
     */
    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }
}
