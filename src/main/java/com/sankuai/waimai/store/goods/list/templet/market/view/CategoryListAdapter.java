package com.sankuai.waimai.store.goods.list.templet.market.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;

import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.goods.list.templet.market.wmbase.IndexPair;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.widgets.recycler.GroupedRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The category column's rows: one row a category (a group), its sub-categories the group's items
 * (a category without any stands as its own item 0). It keeps the selected group and item and the
 * cart's goods count by category code.
 */
public abstract class CategoryListAdapter extends GroupedRecyclerAdapter {

    /**
     * Told when a category is selected: its group, its item and why (the caller's type).
     */
    public interface SelectListener {
        void onCategorySelected(int groupIndex, int itemIndex, int type);
    }

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final PoiManager poiManager;
    protected List<PoiCategory> categoryList = new ArrayList<>();
    protected HashMap<String, Integer> tagCountMap;
    protected int selectedIndex = -1;
    protected int childIndex = -1;
    protected int scrollOffset;
    protected SelectListener selectListener;
    protected AvailabilityEvent.CouponDisplayConfig callback;

    public CategoryListAdapter(Context context, PoiManager poiManager) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.poiManager = poiManager;
    }

    public void setData(List<PoiCategory> categories, HashMap<String, Integer> countMap) {
        categoryList = categories == null ? new ArrayList<PoiCategory>() : categories;
        tagCountMap = countMap;
        notifyDataChanged();
    }

    public void setCallback(AvailabilityEvent.CouponDisplayConfig callback) {
        this.callback = callback;
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataChanged();
    }

    public void selectGroup(int groupIndex) {
        childIndex = -1;
        setSelectedIndex(groupIndex);
    }

    public int getGroupIndex() {
        return selectedIndex;
    }

    public int getChildIndex() {
        return childIndex;
    }

    private static List<GoodsPoiCategory> childrenOf(PoiCategory category) {
        return category instanceof GoodsPoiCategory ? ((GoodsPoiCategory) category).childGoodPoiCategory : null;
    }

    /**
     * The group's category for item -1, else the group's item.
     */
    @Nullable
    public PoiCategory getItem(int groupIndex, int itemIndex) {
        PoiCategory group = CollectionUtils2.get(categoryList, groupIndex);
        if (group == null || itemIndex < 0) {
            return group;
        }
        List<GoodsPoiCategory> children = childrenOf(group);
        if (CollectionUtils2.isEmpty(children)) {
            return itemIndex == 0 ? group : null;
        }
        return CollectionUtils2.get(children, itemIndex);
    }

    /**
     * Where the category of this code stands; (-1, -1) when no row holds it.
     */
    public IndexPair findPosition(String code) {
        IndexPair pair = new IndexPair();
        pair.sectionIndex = -1;
        pair.itemIndex = -1;
        for (int g = 0; code != null && g < categoryList.size(); g++) {
            PoiCategory group = categoryList.get(g);
            if (group == null) {
                continue;
            }
            List<GoodsPoiCategory> children = childrenOf(group);
            if (code.equals(group.getTagCode())) {
                pair.sectionIndex = g;
                pair.itemIndex = 0;
                return pair;
            }
            for (int c = 0; children != null && c < children.size(); c++) {
                if (children.get(c) != null && code.equals(children.get(c).getTagCode())) {
                    pair.sectionIndex = g;
                    pair.itemIndex = c;
                    return pair;
                }
            }
        }
        return pair;
    }

    /**
     * Selects the group's item and tells the select listener; false when there is no such item.
     */
    public boolean select(int groupIndex, int itemIndex, int type) {
        if (getItem(groupIndex, itemIndex) == null) {
            return false;
        }
        selectedIndex = groupIndex;
        childIndex = itemIndex;
        notifyDataChanged();
        if (selectListener != null) {
            selectListener.onCategorySelected(groupIndex, itemIndex, type);
        }
        return true;
    }
}
