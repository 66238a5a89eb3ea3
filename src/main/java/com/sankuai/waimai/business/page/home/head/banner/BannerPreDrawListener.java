/*
 * One-shot pre-draw hook that, once the big-sale banner views have been measured, sets the
 * qualification layout's top margin from their heights.
 */
package com.sankuai.waimai.business.page.home.head.banner;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BannerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BannerViewObserver observer;

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        // Removing itself first makes this run once per registration; BannerViewObserver registers
        // a new listener on each change.
        BigSaleBannerHolder.getRootView(this.observer.holder).getViewTreeObserver().removeOnPreDrawListener(this);
        // Shift the qualification layout up so it overlaps the bottom of the banner
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) BigSaleBannerHolder.getQualificationLayout(this.observer.holder).getLayoutParams();
        // Example: a 200 px root and a 60 px qualification layout give -(60 - 20) = -40, which
        // pulls the layout up by 40 px. The cast requires MarginLayoutParams and throws otherwise.
        marginLayoutParams.topMargin = -(BigSaleBannerHolder.getQualificationLayout(this.observer.holder).getHeight() - ((int) (((float) BigSaleBannerHolder.getRootView(this.observer.holder).getHeight()) * 0.1f)));
        BigSaleBannerHolder.getQualificationLayout(this.observer.holder).setLayoutParams(marginLayoutParams);
        // Returning true lets the current draw pass proceed.
        return true;
    }

    public BannerPreDrawListener(BannerViewObserver bannerViewObserver) {
        this.observer = bannerViewObserver;
    }
}
