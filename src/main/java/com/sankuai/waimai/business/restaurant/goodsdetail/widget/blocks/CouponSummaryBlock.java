/*
 * Renders a compact coupon card by reusing the parent's layout and views. It shows the formatted
 * coupon value and a condition text chosen by whether the item's kangaroo-bean coupon has been
 * received. The inherited createView must run before bindItem, because both text views stay null
 * until it inflates them.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class CouponSummaryBlock extends PreferentialCouponBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CouponSummaryBlock(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A PatchProxy dispatch here does not return early, but the constructor has nothing after
        // it, so both paths end the same way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.PreferentialCouponBlock, com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.BaseCouponBlock
    public final void bindItem(@Nullable Poi.PoiCouponItem poiCouponItem) {
        Object[] objArr = {poiCouponItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // A null item leaves the card as it was. Unlike the parent, the condition choice here keys
        // on isKangarooBeanReceived instead of isCouponExchanged.
        if (poiCouponItem != null) {
            this.couponValueView.setText(NumberUtils.formatNumber(poiCouponItem.mCouponValue));
            TextViewUtils.setText(this.conditionView, poiCouponItem.isKangarooBeanReceived() ? "" : "");
        }
    }
}
