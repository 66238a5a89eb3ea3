/*
 * Abstract base block for views that show primary categories: subclasses receive the list through
 * setCategories and mark one entry by index through selectCategory.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.primarycategory;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.List;

public abstract class PrimaryCategoryBaseView extends BaseBlock {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The index is a position in the list last passed to setCategories; PrimaryCategoryListView
     * treats a negative index as refresh-only, with no scroll.
     */
    public abstract void selectCategory(int i);

    public abstract void setCategories(List<GoodsPoiCategory> list);

    public PrimaryCategoryBaseView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }
}
