/*
 * Tells an ApiCallback that a request is starting by calling its onStart. The repository attaches
 * it with doOnSubscribe, so it runs when the pipeline is subscribed, before any result or
 * onFinish.
 */
package com.sankuai.waimai.store.base.net.dynamiclayout;

import com.meituan.robust.ChangeQuickRedirect;

import rx.functions.Action0;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback;

public final class StartAction<T> implements Action0 {
    public static ChangeQuickRedirect quickRedirect;
    public final ApiCallback<T> callback;
    public final DynamicLayoutRepository repository;

    public StartAction(DynamicLayoutRepository dynamicLayoutRepository, ApiCallback<T> apiCallback) {
        this.repository = dynamicLayoutRepository;
        this.callback = apiCallback;
    }

    @Override
    public final void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c908b07271408c95174e4e44f47ccc95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c908b07271408c95174e4e44f47ccc95");
        } else if (this.callback != null) {
            this.callback.onStart();
        }
    }
}
