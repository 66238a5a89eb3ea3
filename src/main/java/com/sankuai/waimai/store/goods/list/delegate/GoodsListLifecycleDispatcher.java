/*
 * Fans each activity lifecycle event out to every non-null LifecycleCallback in its listeners
 * list, in list order, so one object can stand in for many page parts. Each callback first lets a
 * Robust hot patch take over, and in that case no listener hears the event. Destroy is the only
 * step that does more than forward: it also releases each listener right after destroying it. The
 * class has no add method, so owners append to the public list directly.
 */
package com.sankuai.waimai.store.goods.list.delegate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.LifecycleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 生命周期分发器
 * 其余类如需接收生命周期事件，让其实现接口LifecycleCallback。
 */
public final class GoodsListLifecycleDispatcher implements LifecycleCallback {
    /**
     * Shared Robust patch hook; while it is null no method is redirected and every loop runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callbacks in registration order; null entries are allowed and skipped. Adding or removing
     * entries while a dispatch loop runs makes the ArrayList iterator throw
     * ConcurrentModificationException, so changes must wait until the callback returns.
     */
    public List<LifecycleCallback> listeners;

    public GoodsListLifecycleDispatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ca4ebe91cd881cf1c5e4045e5328c30", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ca4ebe91cd881cf1c5e4045e5328c30");
            return;
        }
        // Starts empty; nothing hears an event until an owner adds to the list.
        this.listeners = new ArrayList<>();
    }

    @Override
    public final void onCreate(FragmentActivity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "1a24675346a26835631a66b81ff39a0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "1a24675346a26835631a66b81ff39a0d");
            return;
        }
        // Passes the same bundle to every listener; Android gives null here on a first launch, so
        // each listener must handle that.
        for (LifecycleCallback listener : listeners) {
            if (listener != null) {
                listener.onCreate(activity, savedInstanceState);
            }
        }
    }

    /**
     * Resume, pause, start and stop all forward in list order with no reordering, so a later
     * listener always gets its event after the earlier ones.
     */
    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "260e703acaa1146847a21ebbefcf03da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "260e703acaa1146847a21ebbefcf03da");
            return;
        }
        for (LifecycleCallback listener : listeners) {
            if (listener != null) {
                listener.onResume();
            }
        }
    }

    @Override
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa79dfb057be8928e3139822e3c3a76e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa79dfb057be8928e3139822e3c3a76e");
            return;
        }
        for (LifecycleCallback listener : listeners) {
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f4194b0b2634daa384d3d2ffa8d3d98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f4194b0b2634daa384d3d2ffa8d3d98");
            return;
        }
        for (LifecycleCallback listener : listeners) {
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    @Override
    public final void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d4b92d4c1427f8bf0e4dcff3b210b64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d4b92d4c1427f8bf0e4dcff3b210b64");
            return;
        }
        for (LifecycleCallback listener : listeners) {
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0b316b0c3efb4df1581f4fef9aad136", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0b316b0c3efb4df1581f4fef9aad136");
            return;
        }
        // Each listener gets onDestroy and then release before the next one is touched. With
        // listeners A and B the calls go A.onDestroy, A.release, B.onDestroy, B.release. The list
        // is not cleared afterwards.
        for (LifecycleCallback listener : listeners) {
            if (listener != null) {
                listener.onDestroy();
                listener.release();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "4712d491f24d767d87f38ddbe0caf710", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "4712d491f24d767d87f38ddbe0caf710");
            return;
        }
        // All listeners write into the same outState bundle, so their keys must not collide; a
        // later listener's put under the same key replaces an earlier one's value.
        for (LifecycleCallback listener : listeners) {
            if (listener != null) {
                listener.onSaveInstanceState(outState);
            }
        }
    }

    /**
     * Unlike the other callbacks this one has no patch check, so it always reaches the listeners.
     */
    @Override
    public final void restoreState(Bundle savedInstanceState) {
        for (LifecycleCallback listener : listeners) {
            if (listener != null) {
                listener.restoreState(savedInstanceState);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "241989dfa50128032a3fe80c1e14b226", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "241989dfa50128032a3fe80c1e14b226");
            return;
        }
        for (LifecycleCallback listener : listeners) {
            if (listener != null) {
                listener.onNewIntent(intent);
            }
        }
    }

    /**
     * Every listener sees every result, and nothing here routes by code, so each one must filter
     * on requestCode itself.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "0f48349af7af49941c112b955db807b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "0f48349af7af49941c112b955db807b2");
            return;
        }
        for (LifecycleCallback listener : listeners) {
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
