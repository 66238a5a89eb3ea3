/*
 * Coupon card for an exchangeable coupon that grows from a folded strip into an expanded card.
 * init runs from the base constructor: it reads the size bounds from resources, inflates the fold
 * and expand layouts, and stacks fold content, a background view and expand content in that order.
 * setData fills both layouts and picks the background, status text and text color by whether the
 * coupon is already exchanged. setAnimValue then drives the size and the fold and background
 * alphas from the ratio. The expanded content's alpha is left to setContentAlpha.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.dyres.DynamicImageLoader;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public class PoiExchangeCouponView extends PoiCouponView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View backgroundView;
    private int maxHeight;
    private int maxWidth;
    /**
     * Card width at ratio 0, read from the exchange-specific minimum width dimension rather than
     * the general one.
     */
    private int minExchangeWidth;
    private int minHeight;
    private View expandView;
    private View foldView;
    private TextView foldValueText;
    private TextView foldStatusText;
    private TextView foldConditionText;
    private TextView expandValueText;
    private TextView expandDateText;
    private TextView expandLimitText;
    private TextView expandStatusText;
    private TextView rmbSymbolText;
    /**
     * Maximum height minus minimum height: the span of offsets that setAnimValue adds to
     * minHeight. For example, 90 px and 40 px give 50.
     */
    private int animationRange;

    public PoiExchangeCouponView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3018f727cc30619ce69592f3b04f082d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3018f727cc30619ce69592f3b04f082d");
        }
    }

    public PoiExchangeCouponView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "269ec2958e3a136051718e8948e4bab4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "269ec2958e3a136051718e8948e4bab4");
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiCouponView
    public final void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a Robust patch covers init, the patch runs in its place and nothing below is set
        // up.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "69360bd8d10f61eaad110fca8390f71e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "69360bd8d10f61eaad110fca8390f71e");
            return;
        }
        // Sets the base context field, which setData later uses to look up colors.
        super.init(context);
        Resources resources = context.getResources();
        this.maxHeight = resources.getDimensionPixelSize(R.dimen.wm_restaurant_coupon_height_max);
        this.minHeight = resources.getDimensionPixelSize(R.dimen.wm_restaurant_coupon_height_min);
        this.maxWidth = resources.getDimensionPixelSize(R.dimen.wm_restaurant_coupon_width_max);
        this.minExchangeWidth = resources.getDimensionPixelSize(R.dimen.wm_restaurant_coupon_exchange_width_min);
        this.animationRange = this.maxHeight - this.minHeight;
        // Inflated with this as the parent only for layout params, not attached, so the addView
        // calls below control the stacking order.
        this.foldView = LayoutInflater.from(getContext()).inflate(R.layout.wm_restaurant_layout_coupon_exchange_fold_content, this, false);
        this.expandView = LayoutInflater.from(getContext()).inflate(R.layout.wm_restaurant_layout_coupon_exchange_expand_content, this, false);
        this.foldValueText = (TextView) this.foldView.findViewById(R.id.txt_coupon_value);
        this.foldConditionText = (TextView) this.foldView.findViewById(R.id.txt_coupon_short_condition);
        this.foldStatusText = (TextView) this.foldView.findViewById(R.id.txt_coupon_short_status);
        this.expandValueText = (TextView) this.expandView.findViewById(R.id.txt_coupon_value);
        this.expandStatusText = (TextView) this.expandView.findViewById(R.id.txt_coupon_status);
        this.expandLimitText = (TextView) this.expandView.findViewById(R.id.txt_coupon_limit);
        this.expandDateText = (TextView) this.expandView.findViewById(R.id.txt_coupon_date);
        this.rmbSymbolText = (TextView) this.expandView.findViewById(R.id.tv_rmb_symbol);
        // The expanded content starts fully transparent; only setContentAlpha raises it.
        this.expandView.setAlpha(0.0f);
        this.backgroundView = new View(context);
        // The not-exchanged background is the default until setData binds an exchanged coupon.
        DynamicImageLoader.loadBackground(this.backgroundView, R.drawable.wm_restaurant_bg_coupon_exchange_expand_not_exchanged_old);
        // FrameLayout draws later children on top: expand content over the background, the
        // background over fold content.
        addView(this.foldView);
        addView(this.backgroundView);
        addView(this.expandView);
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiCouponView
    public void setData(Poi.PoiCouponItem poiCouponItem) {
        Object[] objArr = {poiCouponItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7acaf376ffe5acaf755d64fd025a45e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7acaf376ffe5acaf755d64fd025a45e8");
            return;
        }
        super.setData(poiCouponItem);
        // A null item is still stored by the base class, but every view keeps its current content.
        if (poiCouponItem == null) {
            return;
        }
        int color;
        // Exchanged coupons get the exchanged background, the disabled text color and the
        // exchanged label. All other coupons get the not-exchanged set, so rebinding one view to a
        // different coupon switches its styling either way.
        if (poiCouponItem.isCouponExchanged()) {
            DynamicImageLoader.loadBackground(this.backgroundView, R.drawable.wm_restaurant_bg_coupon_exchange_expand_exchanged_old);
            color = this.context.getResources().getColor(R.color.wm_restaurant_coupon_text_disable);
            this.foldStatusText.setText(R.string.wm_restaurant_header_coupon_exchanged);
        } else {
            DynamicImageLoader.loadBackground(this.backgroundView, R.drawable.wm_restaurant_bg_coupon_exchange_expand_not_exchanged_old);
            color = this.context.getResources().getColor(R.color.wm_restaurant_coupon_text_expand_old);
            this.foldStatusText.setText(R.string.wm_restaurant_header_coupon_exchange);
        }
        // One color goes to all six texts that follow the status. foldValueText and
        // foldConditionText keep their layout colors.
        this.expandValueText.setTextColor(color);
        this.foldStatusText.setTextColor(color);
        this.expandStatusText.setTextColor(color);
        this.expandLimitText.setTextColor(color);
        this.expandDateText.setTextColor(color);
        this.rmbSymbolText.setTextColor(color);
        // Formatted once and shown in both the folded and the expanded value text.
        String value = NumberUtils.formatNumber(poiCouponItem.mCouponValue);
        this.foldValueText.setText(value);
        TextViewUtils.setText(this.foldConditionText, poiCouponItem.mCouponConditionShortText);
        this.expandValueText.setText(value);
        this.expandStatusText.setText(poiCouponItem.mCouponButtonText);
        this.expandLimitText.setText(poiCouponItem.mCouponConditionText);
        this.expandDateText.setText(poiCouponItem.mCouponValidTimeText);
    }

    @Override
    public void setContentAlpha(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0ffa4f553eb653b900278c0b4a49491a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0ffa4f553eb653b900278c0b4a49491a");
        } else if (this.expandView != null) {
            this.expandView.setAlpha(f);
        }
    }

    @Override
    public int getAnimationRange() {
        return this.animationRange;
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiCouponView
    public final void setAnimValue(int i, float f) {
        Object[] objArr = {Integer.valueOf(i), Float.valueOf(f)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "70797dbc3111de4e5a7d4362d88e329d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "70797dbc3111de4e5a7d4362d88e329d");
            return;
        }
        super.setAnimValue(i, f);
        // Fold content fades over the first fifteenth of the ratio. At f = 0.04, interpolating
        // from 1 to 0 at 0.6 gives alpha 0.4, and from f = 1/15 onward the clamp holds it at 0.
        this.foldView.setAlpha(ScrollUtils.clamp(ScrollUtils.lerp(1.0f, 0.0f, f * 15.0f), 0.0f, 1.0f));
        // The background fades in linearly with the ratio and is fully opaque when expanded.
        this.backgroundView.setAlpha(f);
        // Width moves from minExchangeWidth to maxWidth with the ratio, and height is minHeight
        // plus the offset. Offsets from 0 to animationRange therefore cover minHeight to
        // maxHeight, and ratio 0.5 gives a width halfway between the two bounds.
        TextViewUtils.setSize(this, ScrollUtils.lerpInt(this.minExchangeWidth, this.maxWidth, f), this.minHeight + i);
    }
}
