/*
 * Passes a pager's scroll state to a ScrollEventListener held by weak reference, doing nothing
 * when there is no reference or the listener is gone.
 */
package com.meituan.android.dynamiclayout.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 事件监听器工具类
 *
 */
public final class ViewEventNotifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 分发Page事件
     *
     * @param viewEventListenerRef 监听器
     * @param view                 View
     * @param state                State
     */
    public static void dispatchPageState(WeakReference<ScrollEventListener> viewEventListenerRef, View view, int state) {
        Object[] objArr = {viewEventListenerRef, view, state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fafe670105d93329b9727bc8b9ed172d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fafe670105d93329b9727bc8b9ed172d");
            return;
        }
        // A null reference means no listener was set, and a cleared one means it was collected;
        // both cases are skipped.
        if (viewEventListenerRef != null) {
            ScrollEventListener listener = viewEventListenerRef.get();
            if (listener != null) {
                listener.onPageState(view, state);
            }
        }
    }
}
