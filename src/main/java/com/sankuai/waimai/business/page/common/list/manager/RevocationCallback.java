/*
 * Handles the server reply to a revocation request for one poi, reporting the outcome with toasts
 * shown in the DislikeManager's activity. An error always shows the network-retry message. A reply
 * shows the success message only when its code is 0 and the manager has a listener set, and
 * otherwise shows nothing.
 */
package com.sankuai.waimai.business.page.common.list.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class RevocationCallback extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final DislikeManager dislikeManager;
    public final long poiId;

    public RevocationCallback(DislikeManager dislikeManager, long poiId) {
        this.dislikeManager = dislikeManager;
        this.poiId = poiId;
    }

    @Override
    public final void onError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a76929640fc22365aeab1a38556f8f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a76929640fc22365aeab1a38556f8f5");
            return;
        }
        ToastUtils.show(this.dislikeManager.activity, R.string.wm_page_network_not_good_retry);
    }

    @Override
    public final void onNext(Object obj) {
        // The cast comes before the redirect check so the same response object is handed to
        // accessDispatch.
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab79c46be03044f9bef3b30114fe528c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab79c46be03044f9bef3b30114fe528c");
        } else if (baseResponse.code == 0 && this.dislikeManager.listener != null) {
            ToastUtils.show(this.dislikeManager.activity, R.string.wm_page_revocation_successful);
        }
    }
}
