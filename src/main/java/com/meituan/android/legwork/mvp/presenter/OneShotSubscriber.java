/*
 * Runs an action at most once, triggered by the first Integer emitted. That first value
 * unsubscribes the subscriber, and the action is called only when the value is 1. Completion or
 * error just unsubscribes.
 */
package com.meituan.android.legwork.mvp.presenter;

import rx.Subscriber;
import rx.functions.Action0;

final class OneShotSubscriber extends Subscriber {
    
    private final Action0 action;
    private final SendMapPresenter presenter;
    
    OneShotSubscriber(SendMapPresenter presenter, Action0 action) {
        this.presenter = presenter;
        this.action = action;
    }
    
    @Override
    public void onNext(Object o) {
        Integer integer = (Integer) o;
        // Unsubscribing before the check means any later emission is ignored, even when the first
        // value was not 1.
        unsubscribe();
        if (integer != null && integer == 1) {
            action.call();
        }
    }

    @Override
    public void onCompleted() {
        unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        unsubscribe();
    }
}
