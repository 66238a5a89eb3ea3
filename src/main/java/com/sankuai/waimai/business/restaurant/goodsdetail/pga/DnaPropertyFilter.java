/*
 * Decides whether a DNA property survives filtering in ProductDetailView. A property must have a
 * name and, once DnaItemFilter has cleaned its values, at least one value left. Because the
 * cleaned list is written back onto the property, testing an item also changes it.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.domain.core.goods.SpuDNAProperty;

public final class DnaPropertyFilter implements CollectionUtils2.Filter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProductDetailBlock.ProductDetailView detailView;

    public DnaPropertyFilter(ProductDetailBlock.ProductDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final boolean accept(Object obj) {
        SpuDNAProperty property = (SpuDNAProperty) obj;
        Object[] args = {property};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e74c549cc391e87ce4eeb9e72e745e7f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "e74c549cc391e87ce4eeb9e72e745e7f");
        }
        // Null or unnamed properties are rejected before their value list is touched.
        if (property == null || TextUtils.isEmpty(property.getPropertyName())) {
            return false;
        }

        // Example: values named "Spicy" and "" reduce to just "Spicy". If no value remains, the
        // emptiness check below rejects the property.
        property.setDNAList(CollectionUtils2.filter(property.getDNAList(), new DnaItemFilter(this)));
        return CollectionUtils2.isNotEmpty(property.getDNAList());
    }
}
