/*
 * Base coupon card: it inflates the normal preferential layout, caches the value and condition
 * views in protected fields, and fills them from a PoiCouponItem. createView is final, so
 * subclasses such as CouponSummaryBlock reuse this layout and override only bindItem. bindItem may
 * run only after createView has set the views.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public class PreferentialCouponBlock extends BaseCouponBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are protected so subclasses can write to them in their own bindItem; they stay
     * null until createView runs.
     */
    protected TextView conditionView;
    protected TextView couponValueView;
    protected View rootView;

    public PreferentialCouponBlock(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A PatchProxy dispatch here does not return early, but the constructor body holds nothing
        // after it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.BaseCouponBlock
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // The layout is inflated with the caller's inflater and attachToRoot false, so the caller
        // attaches the returned root itself.
        this.rootView = layoutInflater.inflate(R.layout.wm_restaurant_layout_preferential_normal, viewGroup, false);
        this.couponValueView = (TextView) this.rootView.findViewById(R.id.txt_coupon_value);
        this.conditionView = (TextView) this.rootView.findViewById(R.id.txt_coupon_short_condition);
        return this.rootView;
    }

    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.BaseCouponBlock
    public void bindItem(@Nullable Poi.PoiCouponItem poiCouponItem) {
        Object[] objArr = {poiCouponItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (poiCouponItem != null) {
            this.couponValueView.setText(NumberUtils.formatNumber(poiCouponItem.mCouponValue));
            // The condition text is one of two fixed strings, picked by isCouponExchanged.
            TextViewUtils.setText(this.conditionView, poiCouponItem.isCouponExchanged() ? "" : "");
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.BaseCouponBlock
    public boolean isApplicable(@Nullable Poi.PoiCouponItem poiCouponItem) {
        return poiCouponItem != null;
    }
}
