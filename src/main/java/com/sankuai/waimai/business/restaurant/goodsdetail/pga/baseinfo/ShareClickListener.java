/*
 * Click handler that BaseInfoView.initViews attaches to the share icon; each click is forwarded to
 * the page's share action.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga.baseinfo;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirectPatch;
    public final BaseInfoView baseInfoView;

    public ShareClickListener(BaseInfoView baseInfoView) {
        this.baseInfoView = baseInfoView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirectPatch, false, "8628c5c8794cd7d6819c5bb8728d43df", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirectPatch, false, "8628c5c8794cd7d6819c5bb8728d43df");
        } else {
            // pageContext is read at click time rather than when the listener is built, so it uses
            // whatever value the view holds when the tap happens.
            this.baseInfoView.pageContext.shareAction.trigger();
        }
    }
}
