/*
 * Reloads the goods list, in refreshing mode, through the delegate when the no-network view's
 * reload button is clicked.
 */
package com.sankuai.waimai.store.goods.list.delegate.impl;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 无网页面点击重新加载
 */
public final class ReloadClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final MarketListDelegate delegate;

    public ReloadClickListener(MarketListDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6bab41867319720c4785454678a48eda", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6bab41867319720c4785454678a48eda");
        } else {
            // The same entry point that login and intent changes use to reload.
            delegate.setLoadingState(true);
        }
    }
}
