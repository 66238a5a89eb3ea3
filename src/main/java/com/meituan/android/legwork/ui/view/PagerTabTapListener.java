/*
 * Switches a PagerSlidingTabStrip's pager to a fixed tab position when the tab is clicked. It
 * follows the same flow as PagerTabClickListener but uses its own dispatch keys. The position is
 * captured in create and never updated, so the listener must be rebuilt if tabs are reordered.
 * When PatchProxy reports a redirect, create and onClick hand off to accessDispatch instead.
 */
package com.meituan.android.legwork.ui.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PagerTabTapListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final PagerSlidingTabStrip strip;
    /**
     * Read on every click and passed unchanged as the pager item index.
     */
    private final int position;

    private PagerTabTapListener(PagerSlidingTabStrip strip2, int i) {
        strip = strip2;
        position = i;
    }

    public static View.OnClickListener create(PagerSlidingTabStrip strip2, int i) {
        Object[] objArr = {strip2, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8ed5f80bb25bd59a61c0d1678fd5b9ea", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8ed5f80bb25bd59a61c0d1678fd5b9ea") : new PagerTabTapListener(strip2, i);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "a1a04d9ea3a8732a5cb50a6afd0b2f96", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "a1a04d9ea3a8732a5cb50a6afd0b2f96");
            return;
        }
        PagerSlidingTabStrip tabStrip = this.strip;
        int tabPosition = this.position;
        Object[] objArr2 = {Integer.valueOf(tabPosition), view};
        // A redirect registered on PagerSlidingTabStrip.quickRedirect replaces the setCurrentItem
        // call below.
        ChangeQuickRedirect changeQuickRedirect3 = PagerSlidingTabStrip.quickRedirect;
        if (PatchProxy.isSupport(objArr2, (Object) tabStrip, changeQuickRedirect3, false, "3d28125f555d16c44f5b7552b5dfc352", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, (Object) tabStrip, changeQuickRedirect3, false, "3d28125f555d16c44f5b7552b5dfc352");
            return;
        }
        // setCurrentItem runs with no bounds check here, so an index past the last page is left to
        // the pager.
        tabStrip.pager.setCurrentItem(tabPosition);
    }
}
