/*
 * Holds one category's filter, sort and paging state as public mutable fields.
 * isCurrentCategoryActive is true only when a category is set, its sortType equals this state's,
 * and expireTime is zero or negative.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.List;

/**
 * 分类的排序状态。
 */
public final class CategoryFilterState {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 某个具体的分类
     */
    public GoodsPoiCategory category;
    public boolean selected = false;
    public int index;
    /**
     * 排序方式，与 {@link GoodsPoiCategory#sortType} 比较
     */
    public int sortType;
    public int count;
    public long expireTime;
    public GoodsPoiCategory previousCategory;
    public String name;
    public List<Long> spuIds;
    public long spuId;
    public int pageIndex;
    public int pageSize;
    public String filterParams;

    /**
     * 排序方式与分类一致且 expireTime 不大于 0 时返回 true。
     */
    public final boolean isCurrentCategoryActive() {
        // The null check comes first, so with no category set the method returns false and never
        // reads category.sortType.
        return category != null && sortType == category.sortType && expireTime <= 0;
    }
}
