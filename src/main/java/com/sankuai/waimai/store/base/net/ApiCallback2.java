package com.sankuai.waimai.store.base.net;

/**
 * An ApiCallback whose end is told by onComplete as well as onFinish.
 */
public abstract class ApiCallback2<T> extends ApiCallback<T> {

    public void onComplete() {
    }

    @Override
    public void onFinish() {
        onComplete();
    }
}
