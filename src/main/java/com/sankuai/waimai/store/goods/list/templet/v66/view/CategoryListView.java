package com.sankuai.waimai.store.goods.list.templet.v66.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.base.OnDispatchTouchListener;
import com.sankuai.waimai.store.goods.list.templet.market.view.AbstractCategoryListViewBlock;
import com.sankuai.waimai.store.goods.list.templet.market.view.AvailabilityEvent;
import com.sankuai.waimai.store.goods.list.templet.market.view.CategoryListAdapter;
import com.sankuai.waimai.store.goods.list.templet.market.view.CategoryListHelper;
import com.sankuai.waimai.store.goods.list.templet.market.wmbase.IndexPair;
import com.sankuai.waimai.store.goods.list.templet.v66.adapter.GoodsCategoryAdapter;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;
import com.sankuai.waimai.store.widgets.recycler.GroupedRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * The v66 goods list's category column (its package holds no first-commit file),
 * written from its callers GoodsListTemplet and GoodsListPresenter: the market category column
 * (AbstractCategoryListViewBlock) over GoodsCategoryAdapter, under the names the templet calls, with
 * the categories before and after the selected one.
 */
public class CategoryListView extends AbstractCategoryListViewBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnDispatchTouchListener dispatchTouchListener;

    public CategoryListView(Context context) {
        super(context);
    }

    public CategoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CategoryListAdapter createAdapter() {
        return new GoodsCategoryAdapter(context, poiManager);
    }

    public void init(String pageId, PoiManager manager) {
        initWithPoi(pageId, manager);
    }

    public void setCallback(final CategoryListHelper.Callback callback) {
        setCallback(new AvailabilityEvent.CouponDisplayConfig() {
            @Override
            public void onCategoryClick(GroupedRecyclerAdapter adapter, BaseRecyclerViewHolder holder, int groupIndex, int childIndex) {
                callback.onItemClick(adapter, holder, groupIndex, childIndex);
                select(groupIndex, 0, 0);
            }
        });
        categoryAdapter.setSelectListener(callback);
    }

    public void setDispatchTouchListener(OnDispatchTouchListener listener) {
        this.dispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchTouchListener != null) {
            dispatchTouchListener.onDispatchTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void setData(List<PoiCategory> categories, HashMap<String, Integer> countMap) {
        setCategories(categories, countMap);
    }

    public boolean select(int groupIndex, int itemIndex, int type) {
        return selectCategory(groupIndex, itemIndex, type);
    }

    public IndexPair findPosition(String code) {
        return findCategoryItem(code);
    }

    /**
     * Marks the category's group selected, telling no one.
     */
    public void setSelectCategory(GoodsPoiCategory category) {
        IndexPair pair = category == null ? null : findPosition(category.getTagCode());
        if (pair != null && pair.sectionIndex >= 0) {
            categoryAdapter.setSelectedIndex(pair.sectionIndex);
        }
    }

    public PoiCategory getPrePoiCategory() {
        return getCategory(getGroupIndex() - 1, -1);
    }

    public PoiCategory getNextPoiCategory() {
        return getCategory(getGroupIndex() + 1, -1);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public boolean isAtTop() {
        return !recyclerView.canScrollVertically(-1);
    }
}
