/*
 * Reacts to each View set on AcrossBannerViewModel.bannerViewData. It decides the qualification
 * layout's visibility, puts the view into that layout as its only child, and schedules
 * BannerPreDrawListener to reposition the layout once it has been measured.
 */
package com.sankuai.waimai.business.page.home.head.banner;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.promotion.PromotionBgViewModel;
import com.sankuai.waimai.foundation.core.AppDebug;

public final class BannerViewObserver implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so that BannerPreDrawListener can reach the holder's views through this observer.
     */
    public final BigSaleBannerHolder holder;

    public BannerViewObserver(BigSaleBannerHolder bigSaleBannerHolder) {
        this.holder = bigSaleBannerHolder;
    }

    @Override // android.arch.lifecycle.Observer
    public final void onChanged(@Nullable final Object obj) {
        View view = (View) obj;
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // PromotionBgViewModel comes from the same fragment, so its promotionBgVisible flag is
        // shared with anything else on that page that uses it.
        PromotionBgViewModel promotionBgViewModel = ViewModelProviders.of(BigSaleBannerHolder.getFragment(this.holder), null).get(PromotionBgViewModel.class);
        FrameLayout qualificationLayout = BigSaleBannerHolder.getQualificationLayout(this.holder);
        // Defaults to GONE. Only a debug build with promotionBgVisible true shows the layout, so
        // release builds always hide it here.
        int i = View.GONE;
        if (AppDebug.isDebug()) {
            if (promotionBgViewModel.promotionBgVisible) {
                i = View.VISIBLE;
            }
        }
        qualificationLayout.setVisibility(i);
        // Detach the view from any previous parent before adding it here
        if (obj != null && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clearing first keeps at most one child, so each change replaces the previous view.
        BigSaleBannerHolder.getQualificationLayout(this.holder).removeAllViews();
        // addView throws IllegalStateException for a view that still has a parent, which is why
        // the detach above comes first.
        BigSaleBannerHolder.getQualificationLayout(this.holder).addView(view);
        // Repositioning waits for pre-draw because the qualification height is known only after
        // the new child has been measured.
        BigSaleBannerHolder.getRootView(this.holder).getViewTreeObserver().addOnPreDrawListener(new BannerPreDrawListener(this));
    }
}
