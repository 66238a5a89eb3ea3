package com.meituan.android.legwork.mvp.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * MVP 的 Presenter：持有页面（View），并在页面解绑时取消自己发起的订阅。
 */
public class BasePresenter<V> {
    private V view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        onDetach();
    }

    /**
     * 页面解绑：不再持有页面，取消所有订阅
     */
    public void onDetach() {
        view = null;
        subscriptions.clear();
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }
}
