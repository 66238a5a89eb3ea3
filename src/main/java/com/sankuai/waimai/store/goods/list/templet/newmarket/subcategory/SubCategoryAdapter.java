/*
 * Turns a list of sub-categories into list rows, capping the visible rows and collecting the
 * overflow into moreCategories. Each setCategories call rebuilds both the row models and
 * moreCategories, then hands the rows to the base adapter. Every row gets a SubCategoryBase
 * holder, whatever its view type.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.subcategory;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.ArrayList;
import java.util.List;

public final class SubCategoryAdapter extends BaseListAdapter<SubCategoryModel, SubCategoryCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the categories after the fifth when more than six are given; each setCategories call
     * clears and refills it, and it stays empty otherwise.
     */
    public List<GoodsPoiCategory> moreCategories;

    public SubCategoryAdapter(@NonNull SubCategoryCallback callback) {
        super(callback);

        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d16117a3fa75342a481aa06dfd5d333c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d16117a3fa75342a481aa06dfd5d333c");
            return;
        }
        moreCategories = new ArrayList<>();
    }

    @NonNull
    @Override
    public final BaseListHolder createViewHolder(int viewType) {
        Object[] objArr = {new Integer(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7920a1d86cc0dd345d84415c9d5eabf", 4611686018427387904L)) {
            return (BaseListHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7920a1d86cc0dd345d84415c9d5eabf");
        }

        // The view type is ignored, so type 0 rows and the type 1 row get the same holder class.
        return new SubCategoryBase();
    }

    public final void setCategories(List<GoodsPoiCategory> subCategories) {
        Object[] objArr = {subCategories};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c79fc146ba163dbbd4dded241fc1ddb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c79fc146ba163dbbd4dded241fc1ddb4");
            return;
        }

        // Cleared first so that a shorter or empty new list leaves no stale overflow; null or
        // empty input yields zero rows.
        moreCategories.clear();
        List<SubCategoryModel> itemModels = new ArrayList<>();
        if (CollectionUtils2.isNotEmpty(subCategories)) {
            // 超过 6 个时只展示前 5 个，其余放入更多列表
            if (subCategories.size() > 6) {
                for (int i = 0; i < subCategories.size(); i++) {
                    if (i < 5) {
                        itemModels.add(new SubCategoryModel(subCategories.get(i), 0));
                    } else {
                        moreCategories.add(subCategories.get(i));
                    }
                }
                // The type 1 row carries no category and comes after the five shown categories.
                itemModels.add(new SubCategoryModel(null, 1));
            } else {
                for (GoodsPoiCategory category : subCategories) {
                    itemModels.add(new SubCategoryModel(category, 0));
                }
            }
        }

        super.setItems(itemModels);
    }
}
