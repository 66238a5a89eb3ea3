/*
 * Nested-scroll listener for AddAddressActivity that hides the floating view at every stage of a
 * scroll or touch. Each of the five callbacks has the same shape: it first offers the call to the
 * redirector, then checks whether the floating view is VISIBLE, and only then calls
 * hideFloatingView. Any movement therefore closes the floating view, and repeat callbacks do
 * nothing once it is hidden or gone.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.android.legwork.ui.view.ObserverNestedViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 嵌套滚动的各个回调中，如果浮层可见则将其隐藏
 */
public final class AddAddressScrollListener implements ObserverNestedViewGroup.NestedScrollListener {
    public static ChangeQuickRedirect redirector;
    /**
     * Read through the activity's static accessors, so this listener needs the activity to have
     * created its floating view before scrolling starts.
     */
    public final AddAddressActivity activity;

    public AddAddressScrollListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76bf3246174a1035be5e1ec787048a97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76bf3246174a1035be5e1ec787048a97");
        } else if (AddAddressActivity.getFloatingView(activity).getVisibility() == View.VISIBLE) {
            AddAddressActivity.hideFloatingView(activity);
        }
    }

    /**
     * Runs the same hide-if-visible rule as onPreScroll, so whichever callback fires first closes
     * the view.
     */
    @Override
    public void onScrolled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c9703d740743e815fc51ac4334578da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c9703d740743e815fc51ac4334578da");
        } else if (AddAddressActivity.getFloatingView(activity).getVisibility() == View.VISIBLE) {
            AddAddressActivity.hideFloatingView(activity);
        }
    }

    /**
     * Stopping a scroll also hides rather than restores the view; nothing in this listener makes
     * it visible again.
     */
    @Override
    public void onScrollStopped() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "261f0047231458188a2bbe0d867f338a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "261f0047231458188a2bbe0d867f338a");
        } else if (AddAddressActivity.getFloatingView(activity).getVisibility() == View.VISIBLE) {
            AddAddressActivity.hideFloatingView(activity);
        }
    }

    /**
     * Covers a finger movement that may not produce a scroll, so a drag without content movement
     * still hides the view.
     */
    @Override
    public void onTouchMoved() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20e539201971743f9a205b69a7f8543f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20e539201971743f9a205b69a7f8543f");
        } else if (AddAddressActivity.getFloatingView(activity).getVisibility() == View.VISIBLE) {
            AddAddressActivity.hideFloatingView(activity);
        }
    }

    /**
     * Fling updates arrive repeatedly; after the first one hides the view, the later ones only
     * pass the visibility check.
     */
    @Override
    public void onFlingUpdate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f2ddf9696c778469e6afa21a0649124f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f2ddf9696c778469e6afa21a0649124f");
        } else if (AddAddressActivity.getFloatingView(activity).getVisibility() == View.VISIBLE) {
            AddAddressActivity.hideFloatingView(activity);
        }
    }

}
