/*
 * Builds and fills the expanded form of a store's exchangeable coupon card. createView inflates
 * the layout and keeps the card root and its text views in fields, and bindCoupon later writes one
 * coupon item into them. bindCoupon picks the card background by whether the coupon is already
 * exchanged. The constructor and both methods first offer the call to PatchProxy, and when a patch
 * is registered for it the call goes there instead of through the body.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class CouponExchangeExpandView extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These text view references are found once in createView and reused by each bindCoupon call;
     * they stay null until createView has run.
     */
    private TextView couponDateText;
    private TextView couponLimitText;
    private TextView couponStatusText;
    private TextView couponValueText;
    private TextView rmbSymbolText;
    /**
     * This is the inflated card root. bindCoupon sets its background, so createView must come
     * first or bindCoupon throws a NullPointerException on this field.
     */
    private View rootView;

    public CouponExchangeExpandView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CouponExchangeExpandView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4ce532bfe37ae2453da5a21f5a8ce3b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4ce532bfe37ae2453da5a21f5a8ce3b");
        }
    }

    @Override // com.sankuai.waimai.platform.base.BaseController
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = CouponExchangeExpandView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ecf32e37bbb733c749b13ffc8a0190c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ecf32e37bbb733c749b13ffc8a0190c");
        }
        // Passing false inflates without attaching to viewGroup, which only supplies layout
        // parameters; whoever receives the returned view attaches it.
        View inflate = layoutInflater.inflate(R.layout.wm_restaurant_layout_coupon_exchange_expand_new, viewGroup, false);
        this.couponValueText = (TextView) inflate.findViewById(R.id.txt_coupon_value);
        this.couponStatusText = (TextView) inflate.findViewById(R.id.txt_coupon_status);
        this.couponLimitText = (TextView) inflate.findViewById(R.id.txt_coupon_limit);
        this.couponDateText = (TextView) inflate.findViewById(R.id.txt_coupon_date);
        this.rmbSymbolText = (TextView) inflate.findViewById(R.id.tv_rmb_symbol);
        this.rootView = inflate;
        return inflate;
    }

    public final void bindCoupon(Poi.PoiCouponItem poiCouponItem) {
        Object[] objArr = {poiCouponItem};
        ChangeQuickRedirect changeQuickRedirect = CouponExchangeExpandView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e77ed1e02df2bd2632c00404efaa485c", 4611686018427387904L)) {
            // A null item leaves the card as it was, including text from any earlier coupon.
            if (poiCouponItem == null) {
                return;
            }
            // Exchanged and not-yet-exchanged coupons differ here only by background; the texts
            // below come from the item in both cases.
            if (poiCouponItem.isCouponExchanged()) {
                this.rootView.setBackgroundResource(R.drawable.wm_restaurant_bg_coupon_exchange_expand_exchanged);
            } else {
                this.rootView.setBackgroundResource(R.drawable.wm_restaurant_bg_coupon_exchange_expand_not_exchanged);
            }
            // The numeric value goes through NumberUtils.format before display, while the status,
            // limit and date lines are shown exactly as the item supplies them.
            String valueText = NumberUtils.format(poiCouponItem.mCouponValue);
            this.couponValueText.setText(valueText);
            this.couponStatusText.setText(poiCouponItem.mCouponButtonText);
            this.couponLimitText.setText(poiCouponItem.mCouponConditionText);
            this.couponDateText.setText(poiCouponItem.mCouponValidTimeText);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e77ed1e02df2bd2632c00404efaa485c");
    }
}
