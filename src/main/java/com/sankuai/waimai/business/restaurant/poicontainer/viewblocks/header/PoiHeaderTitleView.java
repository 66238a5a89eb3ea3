/*
 * Implements BulletinView for the header title. One text view shows the shop name, a second shows
 * it in the expanded layout, and both take their text from the Poi on the show calls. As the page
 * scrolls, updateScroll cross-fades the two over the range in fadeStart and fadeEnd, which reset
 * restores to 80 and 160 and setExpandRange replaces. Only the plain name view receives the click
 * listener.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class PoiHeaderTitleView implements BulletinView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Counts updateScroll calls. With equal heights the expanded name is forced opaque only from
     * the second call on.
     */
    int callCount = 0;
    private int fadeEnd;
    private int fadeStart;
    /**
     * Recomputed on each updateScroll by comparing the two views' heights.
     */
    boolean heightsEqual;
    private TextView shopExpandName;
    private TextView shopName;

    public PoiHeaderTitleView(View view) {
        Object[] patchArgs = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "");
            return;
        }
        // Same defaults as reset(), so a new view and a reset one fade over the same range.
        this.fadeStart = 80;
        this.fadeEnd = 160;
        this.callCount = 0;
        Object[] initArgs = {view};
        ChangeQuickRedirect initRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(initArgs, this, initRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(initArgs, this, initRedirect, false, "");
            return;
        }
        this.shopName = (TextView) view.findViewById(R.id.shop_name);
        this.shopExpandName = (TextView) view.findViewById(R.id.shop_expand_name);
    }

    @Override
    public final void reset() {
        this.fadeStart = 80;
        this.fadeEnd = 160;
    }

    @Override
    public final void setExpandRange(int start, int end) {
        // Values are taken as given. Because of updateScroll's branch order, start >= end just
        // switches between fully expanded and fully collapsed, with no fade.
        this.fadeStart = start;
        this.fadeEnd = end;
    }

    @Override
    public final boolean showBulletin(Poi poi, boolean firstOption, boolean secondOption) {
        Object[] patchArgs = {poi, Byte.valueOf(firstOption ? (byte) 1 : 0), Byte.valueOf(secondOption ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(patchArgs, this, redirect, false, "")).booleanValue();
        }
        this.shopName.setText(poi.getName());
        // Returns true once the name is written.
        return true;
    }

    @Override
    public final boolean showExpandBulletin(Poi poi) {
        Object[] patchArgs = {poi};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(patchArgs, this, redirect, false, "")).booleanValue();
        }
        this.shopExpandName.setText(poi.getName());
        return true;
    }

    /**
     * Cross-fades between the shop name and its expanded variant as the header scrolls.
     */
    @Override
    public final void updateScroll(int scrollY, boolean forceCollapsed) {
        Object[] patchArgs = {Integer.valueOf(scrollY), Byte.valueOf(forceCollapsed ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "");
            return;
        }
        this.callCount++;
        boolean equalHeights = true;
        // Heights come from layout, so before the first layout pass both are 0 and count as equal.
        if (this.shopName.getHeight() != this.shopExpandName.getHeight()) {
            equalHeights = false;
        }
        this.heightsEqual = equalHeights;
        // Equal heights mean no cross-fade. Only the expanded name's alpha is touched here, and
        // not on the first call.
        if (this.heightsEqual) {
            if (this.callCount > 1) {
                this.shopExpandName.setAlpha(1.0f);
            }
        } else if (scrollY >= this.fadeEnd || forceCollapsed) {
            this.shopName.setAlpha(0.0f);
            this.shopExpandName.setAlpha(1.0f);
        } else if (scrollY <= this.fadeStart) {
            this.shopName.setAlpha(1.0f);
            this.shopExpandName.setAlpha(0.0f);
        } else {
            // Progress through the fade range: with 80 and 160, a scrollY of 100 gives f = 20 / 80
            // = 0.25, so the name is at 0.75 and the expanded name at 0.25. The branches above
            // catch scrollY <= fadeStart and >= fadeEnd, so here fadeStart < scrollY < fadeEnd and
            // the divisor is positive.
            float f = ((float) (scrollY - this.fadeStart)) / ((float) (this.fadeEnd - this.fadeStart));
            this.shopName.setAlpha(1.0f - f);
            this.shopExpandName.setAlpha(f);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener onClickListener) {
        Object[] patchArgs = {onClickListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "");
            return;
        }
        // Only the plain name is clickable; the expanded name gets no listener.
        this.shopName.setOnClickListener(onClickListener);
    }
}
