/*
 * Adapts an ApiCallback to the end of the repository's pipeline. A successful result goes to the
 * callback's onSuccess and an SCApiException goes to its onFailure. Both steps are skipped when no
 * callback was given. DynamicLayoutRepository.loadLayoutXml subscribes one new instance per
 * request.
 */
package com.sankuai.waimai.store.base.net.dynamiclayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.network.rxsupport.ApiSubscriber;
import com.sankuai.waimai.store.repository.net.SCApiException;

public final class CallbackSubscriber extends ApiSubscriber {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * May be null, so each forwarding step checks it before use.
     */
    public final ApiCallback callback;
    public final DynamicLayoutRepository repository;

    public CallbackSubscriber(DynamicLayoutRepository dynamicLayoutRepository, ApiCallback apiCallback) {
        this.repository = dynamicLayoutRepository;
        this.callback = apiCallback;
    }

    @Override
    public final void onSuccess(Object t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports a redirect for this method, the call is handed to accessDispatch
        // and the forwarding below does not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "234c52e7c9767b703e1a73d1d01bcfac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "234c52e7c9767b703e1a73d1d01bcfac");
            return;
        }
        // Exceptions thrown by the callback's onSuccess are logged and not rethrown. In onFailure,
        // by contrast, a throwing callback lets the exception leave this method.
        try {
            if (this.callback != null) {
                this.callback.onSuccess(t);
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }

    @Override
    public final void onFailure(SCApiException sCApiException) {
        Object[] objArr = {sCApiException};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea43f6b36ae24527717f2815274899af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea43f6b36ae24527717f2815274899af");
        } else if (this.callback != null) {
            this.callback.onFailure(sCApiException);
        }
    }
}
