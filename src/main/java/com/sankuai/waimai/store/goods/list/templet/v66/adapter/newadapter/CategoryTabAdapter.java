/*
 * Turns a flat list of shop categories into tab items. When more than six are given, it shows five
 * tabs and puts the rest in overflowCategories behind one "more" item. setCategories rebuilds the
 * tabs and also stores the selected category and the shop id. setSelectedCategory only replaces
 * the selection and redraws. createHolder returns a NormalCategoryTabHolder whatever the view
 * type. isInCart looks up this shop's category count map from OrderManager, using the poiId saved
 * by setCategories.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.adapter.newadapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.templet.v66.view.SubCategoryTabView;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.shangou.stone.util.CollectionUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CategoryTabAdapter extends BaseListAdapter<CategoryTabItem, CategoryTabCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by setCategories; until then isInCart queries shop id 0.
     */
    private long poiId;
    public SubCategoryTabView.OnTabClickListener tabListener;
    /**
     * Holds the categories from index 5 onward when more than six are given, and is empty
     * otherwise.
     */
    public List<GoodsPoiCategory> overflowCategories;
    /**
     * The holders do not read this field; they ask the callback's isCategorySelected instead.
     */
    public GoodsPoiCategory selectedCategory = null;

    public CategoryTabAdapter(CategoryTabCallback callback) {
        super(callback);
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39454bfd45d63a3994206ea4a426cd53", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39454bfd45d63a3994206ea4a426cd53");
            return;
        }
        // The list is created once here and later cleared in place by setCategories, so a
        // reference obtained earlier still sees the current overflow.
        this.overflowCategories = new ArrayList<>();
    }

    public final void setSelectedCategory(GoodsPoiCategory selectedCategory) {
        Object[] objArr = {selectedCategory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e8cba3f904dab925fdfaa2df36f8c354", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e8cba3f904dab925fdfaa2df36f8c354");
            return;
        }
        this.selectedCategory = selectedCategory;
        notifyDataSetChanged();
    }

    public final void setCategories(ArrayList<GoodsPoiCategory> arrayList, GoodsPoiCategory goodsPoiCategory, long poiId) {
        Object[] objArr = {arrayList, goodsPoiCategory, Long.valueOf(poiId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7afc78808ed91b3144c2991ec20dd1ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7afc78808ed91b3144c2991ec20dd1ce");
            return;
        }
        this.poiId = poiId;
        // Stored directly, without the notify that setSelectedCategory does, because setData below
        // refreshes the list anyway.
        this.selectedCategory = goodsPoiCategory;
        this.overflowCategories.clear();
        ArrayList<CategoryTabItem> items = new ArrayList<>();
        // A null or empty input leaves items empty, so setData receives an empty list and all tabs
        // are cleared.
        if (CollectionUtils2.isNotEmpty((Collection) arrayList)) {
            // More than six categories: show the first five and collect the rest behind a "more" tab
            if (arrayList.size() > 6) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i < 5) {
                        items.add(new CategoryTabItem(arrayList.get(i), 0));
                    } else {
                        this.overflowCategories.add(arrayList.get(i));
                    }
                }
                // The "more" item carries a null category; the holder reads the category only for
                // type 0.
                items.add(new CategoryTabItem(null, 1));
            } else {
                Iterator<GoodsPoiCategory> it = arrayList.iterator();
                while (it.hasNext()) {
                    items.add(new CategoryTabItem(it.next(), 0));
                }
            }
        }
        super.setData(items);
    }

    @Override
    public final BaseListHolder createHolder(int viewType) {
        Object[] objArr = {Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e90d3e57ace8d7946725e62f9f47c06", 4611686018427387904L)) {
            return (BaseListHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e90d3e57ace8d7946725e62f9f47c06");
        }
        // Only one holder kind exists, so the view type is ignored.
        return new NormalCategoryTabHolder();
    }

    /**
     * True when the shop's count map has a non-null entry for code; an entry of 0 still counts, so
     * {"a": 0} makes isInCart("a") true, and a missing map gives false.
     */
    public final boolean isInCart(String code) {
        Object[] objArr = {code};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7a9ec6a285b85199132df39515cac9e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7a9ec6a285b85199132df39515cac9e")).booleanValue();
        }
        HashMap<String, Integer> countMap = OrderManager.getInstance().getCategoryCountMap(this.poiId);
        return countMap != null && countMap.get(code) != null;
    }
}
