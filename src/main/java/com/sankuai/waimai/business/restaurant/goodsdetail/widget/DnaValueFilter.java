/*
 * Accepts an AttrValue only when it is non-null and has a non-empty valueName; DnaPropertyFilter
 * uses it to prune the value list of each property.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.domain.core.goods.AttrValue;

public final class DnaValueFilter implements CollectionUtils2.Filter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Back reference to the property filter that created it; accept does not use it.
     */
    public final DnaPropertyFilter propertyFilter;

    public DnaValueFilter(DnaPropertyFilter dnaPropertyFilter) {
        this.propertyFilter = dnaPropertyFilter;
    }

    @Override
    public final boolean accept(Object object) {
        AttrValue value = (AttrValue) object;
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        // A null value fails, and so does a null or empty valueName, because TextUtils.isEmpty
        // treats null as empty.
        return value != null && !TextUtils.isEmpty(value.valueName);
    }
}
