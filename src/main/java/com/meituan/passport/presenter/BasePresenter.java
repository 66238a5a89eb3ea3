package com.meituan.passport.presenter;

import android.os.Handler;
import android.os.Looper;

/** A presenter that updates its view on the main thread, and no more once detached. */
public class BasePresenter<V> implements MvpView<V> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    protected void post(Runnable task) {
        handler.post(task);
    }

    @Override
    public void detach() {
        view = null;
        handler.removeCallbacksAndMessages(null);
    }
}
