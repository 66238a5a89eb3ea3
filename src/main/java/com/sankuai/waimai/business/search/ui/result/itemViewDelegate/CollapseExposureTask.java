/*
 * Runnable that records one fold-swipe log event through SearchLogUtil for a product-extra row.
 * ProductExtraDelegate posts it to the row's view the first time an item shows its collapse-all
 * control, so the logging runs on a later pass of the UI message queue rather than inside the
 * bind.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.common.util.SearchLogUtil;
import com.sankuai.waimai.business.search.datatype.SearchProductExtraInfo;
import com.sankuai.waimai.business.search.ui.SearchShareData;

public final class CollapseExposureTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final ProductExtraDelegate.ProductExtraViewHolder holder;
    public final SearchShareData shareData;
    public final SearchProductExtraInfo info;

    public CollapseExposureTask(ProductExtraDelegate.ProductExtraViewHolder holder, SearchShareData shareData, SearchProductExtraInfo info) {
        this.holder = holder;
        this.shareData = shareData;
        this.info = info;
    }

    @Override
    public final void run() {
        // When a Robust patch is registered for this method, PatchProxy runs the patch instead and
        // the log call below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        SearchLogUtil.logFoldSwipe(shareData, info);
    }
}
