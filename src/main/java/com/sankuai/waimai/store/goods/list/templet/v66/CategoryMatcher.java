/*
 * Wraps one GoodsPoiCategory as a CollectionUtils2.Predicate so that collection helpers can search
 * a list for it. GoodsListTemplet uses it to find where the rendered category sits among its
 * group's children.
 */
package com.sankuai.waimai.store.goods.list.templet.v66;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

public final class CategoryMatcher implements CollectionUtils2.Predicate {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final GoodsListTemplet templet;
    public final GoodsPoiCategory category;

    public CategoryMatcher(GoodsListTemplet templet, GoodsPoiCategory category) {
        this.templet = templet;
        this.category = category;
    }

    @Override
    public final boolean matches(Object item) {
        GoodsPoiCategory candidate = (GoodsPoiCategory) item;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{candidate}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{candidate}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        // Compares with equals, not by reference, so a different instance that compares equal
        // still counts as a hit. The stored category must be non-null.
        return category.equals(candidate);
    }
}
