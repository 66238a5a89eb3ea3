/*
 * Base for presenters that hold their view weakly, so the presenter does not keep the view from
 * being garbage-collected. attachView stores the view in a WeakReference and getView reads it
 * back. getView returns null before any attachView call and after the view is collected, so
 * callers must check for null.
 */
package com.sankuai.waimai.addrsdk.mvp.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.mvp.view.BaseView2;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView2, D> {
    public static ChangeQuickRedirect redirector;
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    WeakReference<V> viewRef;

    public void attachView(V view, D p) {
        Object[] args = {view, p};
        ChangeQuickRedirect redirect = BasePresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "947a471392d7ecd89d7fd25b6a84bea6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "947a471392d7ecd89d7fd25b6a84bea6");
            return;
        }
        // Replaces any earlier reference; the second argument p is not stored by this body.
        viewRef = new WeakReference<V>(view);
    }

    public final V getView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BasePresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "83ce0cda371d5e8c142c0760f6953fcd", 4611686018427387904L)) {
            return (V) PatchProxy.accessDispatch(args, this, redirect, false, "83ce0cda371d5e8c142c0760f6953fcd");
        }
        return viewRef == null ? null : viewRef.get();
    }
}
