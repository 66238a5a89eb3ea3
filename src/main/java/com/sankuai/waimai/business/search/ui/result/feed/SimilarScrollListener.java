/*
 * Scroll callback that SimilarProductFeed.bindItem installs on its horizontal scroll view. It
 * reruns reportVisibleItems on every scroll change, so products that slide into view get their
 * exposure log. The offset arguments go unused, because the check reads the position from the
 * feed's scroll view. The exposed flag keeps repeated calls from logging a product twice.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.common.view.HorizontalSrollViewEx;

public final class SimilarScrollListener implements HorizontalSrollViewEx.ScrollViewListener {
    public static ChangeQuickRedirect changeRedirect;
    public final SimilarProductFeed feed;

    public SimilarScrollListener(SimilarProductFeed feed) {
        this.feed = feed;
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int i, int i1, int i2, int i3) {
        if (PatchProxy.isSupport(new Object[]{scrollView, Integer.valueOf(i), Integer.valueOf(i1), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scrollView, Integer.valueOf(i), Integer.valueOf(i1), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeRedirect, false, "");
            return;
        }
        SimilarProductFeed.reportVisibleItems(feed);
    }
}
