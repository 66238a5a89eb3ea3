/*
 * Click listener for one tab of a PagerSlidingTabStrip that switches the strip's pager to that
 * tab's position. The position is fixed when create builds the listener, so a tab that later moves
 * keeps sending its original index. When a redirect is registered, create returns a
 * PatchProxy-dispatched listener instead.
 */
package com.meituan.android.legwork.ui.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PagerTabClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final PagerSlidingTabStrip strip;
    /**
     * Passed unchanged to the pager on every click; it never changes after construction.
     */
    private final int position;

    private PagerTabClickListener(PagerSlidingTabStrip strip2, int i) {
        strip = strip2;
        position = i;
    }

    public static View.OnClickListener create(PagerSlidingTabStrip strip2, int i) {
        Object[] objArr = {strip2, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "220e666325e49ae6fde097b0269ae8da", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "220e666325e49ae6fde097b0269ae8da") : new PagerTabClickListener(strip2, i);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "210a7749cb827b1f268fc1a181620b31", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "210a7749cb827b1f268fc1a181620b31");
            return;
        }
        PagerSlidingTabStrip tabStrip = this.strip;
        int tabPosition = this.position;
        Object[] objArr2 = {Integer.valueOf(tabPosition), view};
        // This check uses PagerSlidingTabStrip.quickRedirect, letting a redirect on the strip take
        // over the page change.
        ChangeQuickRedirect changeQuickRedirect3 = PagerSlidingTabStrip.quickRedirect;
        if (PatchProxy.isSupport(objArr2, (Object) tabStrip, changeQuickRedirect3, false, "278ce36d75a031a2b0366f7e05a3eb70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, (Object) tabStrip, changeQuickRedirect3, false, "278ce36d75a031a2b0366f7e05a3eb70");
            return;
        }
        // The index goes to pager.setCurrentItem unchecked, so the pager decides what an
        // out-of-range position does.
        tabStrip.pager.setCurrentItem(tabPosition);
    }
}
