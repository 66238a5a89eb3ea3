/*
 * Tells an ApiCallback that a request has ended by calling its onFinish. The repository attaches
 * it with doAfterTerminate, so it runs after the subscriber has handled either the result or the
 * error.
 */
package com.sankuai.waimai.store.base.net.dynamiclayout;

import com.meituan.robust.ChangeQuickRedirect;

import rx.functions.Action0;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback;

public final class CompletionAction<T> implements Action0 {
    public static ChangeQuickRedirect quickRedirect;
    public final ApiCallback<T> callback;
    public final DynamicLayoutRepository repository;

    public CompletionAction(DynamicLayoutRepository dynamicLayoutRepository, ApiCallback<T> apiCallback) {
        this.repository = dynamicLayoutRepository;
        this.callback = apiCallback;
    }

    @Override
    public final void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28b1fe9b2a5a629aef25a7b574a453d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28b1fe9b2a5a629aef25a7b574a453d2");
        } else if (this.callback != null) {
            this.callback.onFinish();
        }
    }
}
