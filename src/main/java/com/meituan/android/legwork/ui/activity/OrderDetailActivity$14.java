/*
 * Connects pull-to-refresh on the order detail scroll view to a presenter reload. The passed
 * refresh view is only handed to PatchProxy; the reload depends only on the screen's state.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.common.pullToRefresh.ObservableScrollView;
import com.meituan.android.legwork.common.pullToRefresh.PullToRefreshBase;
import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailActivity$14 implements PullToRefreshBase.OnRefreshListener<ObservableScrollView> {
    public static ChangeQuickRedirect quickRedirect;
    public final /* synthetic */ OrderDetailActivity this$0;

    public OrderDetailActivity$14(OrderDetailActivity orderDetailActivity) {
        this.this$0 = orderDetailActivity;
    }

    @Override // com.meituan.android.legwork.common.pullToRefresh.PullToRefreshBase.OnRefreshListener
    public final void onRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
        // The refresh view goes into the argument array so that a patch can use it.
        Object[] objArr = {refreshView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If PatchProxy has a patch, the patch handles the pull. Otherwise the presenter reloads
        // only while the screen is not finishing, so a pull that ends during teardown starts no
        // new request.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "877d8221c4284f279540ecfdb3a70bce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "877d8221c4284f279540ecfdb3a70bce");
        } else if (!this.this$0.isFinishing()) {
            ((OrderPayPresenter) this.this$0.presenter).refresh();
        }
    }
}
