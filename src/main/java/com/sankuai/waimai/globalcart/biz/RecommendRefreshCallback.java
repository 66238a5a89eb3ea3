/*
 * Finishes a recommendation load for the presenter. When recommendations loaded and the cart has
 * shops, it clears the exposure tracker's touched flag. It then clears the view selection and lets
 * refreshView choose between onSubmit, showLoading and showRetry.
 */
package com.sankuai.waimai.globalcart.biz;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ListUtils;

public final class RecommendRefreshCallback implements GlobalCartPresenter.RefreshCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final GlobalCartPresenter presenter;

    public RecommendRefreshCallback(GlobalCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFinish() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        if (this.presenter.loadState.recommendLoaded && this.presenter.recommendData != null && !ListUtils.isEmpty(this.presenter.cartData.carts)) {
            this.presenter.trackHelper.touched = false;
        }
        // Unlike the callback built in refresh, this calls refreshView without waiting for
        // isReady().
        this.presenter.view.clearSelection();
        GlobalCartPresenter.refreshView(this.presenter);
    }
}
