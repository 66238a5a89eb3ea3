/*
 * Keeps a DNA property only if it is non-null, has a non-empty name, and still has at least one
 * named value after its value list is pruned through DnaValueFilter. ProductDetailView.filterDna
 * passes it to CollectionUtils2.filter, so every property it accepts comes back with its DNA list
 * already replaced.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.domain.core.goods.SpuDNAProperty;

public final class DnaPropertyFilter implements CollectionUtils2.Filter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held for the owning view; accept never reads it.
     */
    public final ProductDetailView owner;

    public DnaPropertyFilter(ProductDetailView productDetailView) {
        this.owner = productDetailView;
    }

    @Override
    public final boolean accept(Object object) {
        SpuDNAProperty property = (SpuDNAProperty) object;
        // When PatchProxy reports a redirect for this method, its Boolean result is returned and
        // the checks below are skipped.
        if (PatchProxy.isSupport(new Object[]{property}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{property}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        if (property == null || TextUtils.isEmpty(property.getPropertyName())) {
            return false;
        }
        // The property's list is replaced in place with only the named values, so callers later
        // see the pruned list; a property whose values are all unnamed ends up with an empty list
        // and is rejected on the next line.
        property.setDNAList(CollectionUtils2.filter(property.getDNAList(), new DnaValueFilter(this)));
        return CollectionUtils2.isNotEmpty(property.getDNAList());
    }
}
