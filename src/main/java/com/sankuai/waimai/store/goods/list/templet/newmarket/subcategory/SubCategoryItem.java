/*
 * Binds a sub-category row through the base holder, then reports that row's exposure to the
 * callback.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.subcategory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubCategoryItem extends SubCategoryBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void bindItem(SubCategoryModel item, int position) {
        Object[] objArr = {item, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c02e1153fd26c09f9250a39fa9342ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c02e1153fd26c09f9250a39fa9342ef");
            return;
        }

        super.bindItem(item, position);
        // Exposure is skipped only for a null model; a model whose category is null is still
        // reported. The position and the base holder's brandIds are passed along with it.
        if (item != null) {
            callback.onCategoryExposure(item.category, position, brandIds);
        }
    }
}
