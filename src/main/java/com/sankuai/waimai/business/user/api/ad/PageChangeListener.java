/*
 * Keeps the ad indicator radio group in step with the pager. On each page selection it checks the
 * radio child at the selected position modulo the adapter's ad count. adView must be set before
 * any page is selected.
 */
package com.sankuai.waimai.business.user.api.ad;

import android.support.v4.view.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeRedirect;
    public AdViewpagerView adView;

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69f5bf6a29f24c5c9a677e6247e3f29a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69f5bf6a29f24c5c9a677e6247e3f29a");
            return;
        }
        try {
            if (AdViewpagerView.getAdapter(this.adView) != null) {
                // The modulo maps positions past the ad count back onto the indicators; for
                // example, with 3 ads, page 7 checks child 1. A zero count or a missing child
                // throws inside the try, and the catch swallows it, leaving the checked indicator
                // unchanged.
                AdViewpagerView.getRadioGroup(this.adView).check(AdViewpagerView.getRadioGroup(this.adView).getChildAt(i % AdViewpagerView.getAdapter(this.adView).getAdCount()).getId());
            }
        } catch (Exception unused) {
        }
    }
}
