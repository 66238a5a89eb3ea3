/*
 * Keeps a single DNA attribute value in a filtered list only when it is non-null and has a
 * non-empty valueName. DnaPropertyFilter applies it to each property's value list, so empty values
 * never reach the rendered rows.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.domain.core.goods.AttrValue;

public final class DnaItemFilter implements CollectionUtils2.Filter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DnaPropertyFilter propertyFilter;

    public DnaItemFilter(DnaPropertyFilter propertyFilter) {
        this.propertyFilter = propertyFilter;
    }

    @Override
    public final boolean accept(Object obj) {
        AttrValue dna = (AttrValue) obj;
        Object[] args = {dna};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a Robust patch is registered for this method, PatchProxy runs it, and its Boolean
        // replaces the check below.
        if (PatchProxy.isSupport(args, this, redirect, false, "c9f72a0d463d50108f69bbaeec526023", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "c9f72a0d463d50108f69bbaeec526023");
        }
        return dna != null && !TextUtils.isEmpty(dna.valueName);
    }
}
