/*
 * Runnable that SimilarProductFeed.bindItem posts to container3, so that reportVisibleItems runs
 * once the bind has finished and the rebuilt children are in place; it holds the feed until it
 * runs.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SimilarRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    public final SimilarProductFeed feed;

    public SimilarRefreshTask(SimilarProductFeed feed) {
        this.feed = feed;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
            return;
        }
        SimilarProductFeed.reportVisibleItems(feed);
    }
}
