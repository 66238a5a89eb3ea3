package com.meituan.passport.presenter;

/** A presenter of a view V, let go of when the view goes away. */
public interface MvpView<V> {
    void detach();
}
