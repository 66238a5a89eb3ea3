/*
 * Click handler that opens a URL fixed when the listener is built, then records a click statistic
 * with the presenter's base parameters. A PatchProxy patch, when present, takes the whole click
 * instead.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailActivity$4 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    public final /* synthetic */ OrderDetailActivity this$0;
    /**
     * Captured at construction, so every click opens this same URL.
     */
    public final /* synthetic */ String val$url;

    public OrderDetailActivity$4(OrderDetailActivity orderDetailActivity, String url) {
        this.this$0 = orderDetailActivity;
        this.val$url = url;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is placed in the argument array only for a patch; the local body
        // ignores it.
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81b3a7d90cc2fca064f258a666709b8b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81b3a7d90cc2fca064f258a666709b8b");
            return;
        }
        // Navigation comes before the statistic, so if UrlNavigator.open throws, no click is
        // recorded.
        UrlNavigator.open(this.this$0, this.val$url);
        StatisticsReporter.reportClick(this.this$0, "b_banma_hlobduux_mc", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.this$0.presenter).getBaseStatParams());
    }
}
