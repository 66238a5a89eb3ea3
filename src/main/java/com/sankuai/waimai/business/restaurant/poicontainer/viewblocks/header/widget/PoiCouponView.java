/*
 * Base view for a header coupon card that an AnimatableView driver moves between a folded and an
 * expanded size. onValueChanged turns the driver's offset and range into a ratio and hands both
 * values to setAnimValue. Subclasses override setAnimValue to resize and fade their content, while
 * this base records whether the ratio has reached 1. Both constructors call init, which subclasses
 * override to build their child views. setData and getData hold the bound coupon item.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView;

public abstract class PoiCouponView extends FrameLayout implements AnimatableView {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    /**
     * True only when the last ratio passed to setAnimValue equals 1.0 by NumberUtils.isEqual,
     * meaning fully expanded. Both constructors set it to false.
     */
    public boolean expanded;
    private Poi.PoiCouponItem couponItem;

    public PoiCouponView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c30924565413db9439fbbe12196db8ab", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c30924565413db9439fbbe12196db8ab");
            return;
        }
        this.expanded = false;
        // init is overridable, so a subclass's override runs from here, inside the super
        // constructor, before the subclass constructor body.
        init(context);
    }

    public PoiCouponView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bd1a0ad7ab95f60c55d6c0bc09794b69", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bd1a0ad7ab95f60c55d6c0bc09794b69");
            return;
        }
        this.expanded = false;
        init(context);
    }

    /**
     * Both overrides call this first, so context is set before they read resources and colors from
     * it.
     */
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Stores the item even when it is null; subclasses call this before their own null check.
     */
    public void setData(Poi.PoiCouponItem poiCouponItem) {
        this.couponItem = poiCouponItem;
    }

    public Poi.PoiCouponItem getData() {
        return this.couponItem;
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public final void onValueChanged(int offset, int range) {
        Object[] objArr = {Integer.valueOf(offset), Integer.valueOf(range)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "96c7139d201493b613cafd1ca3a2e75e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "96c7139d201493b613cafd1ca3a2e75e");
        } else if (range == 0) {
        } else {
            // A range of 0 is skipped above to avoid dividing by zero. Otherwise offset 30 in a
            // range of 60 becomes setAnimValue(30, 0.5f).
            setAnimValue(offset, (float) offset / range);
        }
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public final void startAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "668c5c0160700e6466ebb71bf86531a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "668c5c0160700e6466ebb71bf86531a6");
        } else {
            // Resets to the folded state with offset 0 and ratio 0, which also clears expanded.
            setAnimValue(0, 0.0f);
        }
    }

    public void setAnimValue(int i, float f) {
        Object[] objArr = {Integer.valueOf(i), Float.valueOf(f)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9037cb38b3d119dba66d960deb2013a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "9037cb38b3d119dba66d960deb2013a9");
            return;
        }
        Logger.debug("PoiCouponView", "set anim value: offset = %d, ratio = %.3f", Integer.valueOf(i), Float.valueOf(f));
        // expanded is set only on an exact match with 1.0 under NumberUtils.isEqual, so any ratio
        // short of the end leaves it false.
        this.expanded = NumberUtils.isEqual(Double.valueOf(f), Double.valueOf(1.0d));
    }

    /**
     * PoiExchangeCouponView and PoiNormalCouponView apply this value as the alpha of their
     * expanded content.
     */
    public abstract void setContentAlpha(float f);
}
