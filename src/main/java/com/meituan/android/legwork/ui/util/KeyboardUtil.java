/*
 * Detects the soft keyboard opening and closing by watching a view's layout passes.
 * addKeyboardListener installs a global layout listener that compares the root view's height with
 * the visible window frame and reports crossings of a 300 pixel gap to a KeyboardStateListener.
 * The returned listener is the object the caller must keep in order to remove it from the view
 * tree observer. getStatusBarHeight reads the platform status bar dimension, and each install also
 * stores that value in a shared static field.
 */
package com.meituan.android.legwork.ui.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all installs and overwritten by each call to addKeyboardListener.
     */
    private static int statusBarHeight;

    // 通过在view上挂载全局布局监听器，来获取键盘的状态。
    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(final View view, final KeyboardStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{view, listener}, null, changeQuickRedirect, true, "fb44573c3bb40bbdaf65bf83128fa696", 4611686018427387904L)) {
            return (ViewTreeObserver.OnGlobalLayoutListener) PatchProxy.accessDispatch(new Object[]{view, listener}, null, changeQuickRedirect, true, "fb44573c3bb40bbdaf65bf83128fa696");
        }
        statusBarHeight = getStatusBarHeight();
        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Each listener this class installs keeps its own flag, and its callbacks fire only
             * when that flag changes.
             */
            private boolean keyboardShown;

            @Override
            public final void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4daa6449d68f73fcf714c36853964815", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4daa6449d68f73fcf714c36853964815");
                    return;
                }
                final Rect dectDisplayRegion = new Rect();
                // 获取当前应用可显示的区域
                view.getWindowVisibleDisplayFrame(dectDisplayRegion);
                // 当前页面可见区域高度
                int visibleRegionHeight = dectDisplayRegion.bottom - dectDisplayRegion.top;
                // 根view的高度
                int realRegionHeight = view.getRootView().getHeight();
                // 被遮挡的高度
                int differ = realRegionHeight - visibleRegionHeight;
                // The flag changes only when the gap crosses 300 raw pixels, so repeated layouts
                // with the keyboard still open report nothing new. For example, a root height of
                // 1920 with a visible frame of 72..1100 gives 892 and reports shown; a later frame
                // of 72..1920 gives 72 and reports hidden. A null listener still tracks the state
                // but reports nothing.
                if (keyboardShown) {
                    if (differ <= 300) {
                        keyboardShown = false;
                        if (listener != null) {
                            listener.onKeyboardHidden();
                        }
                    }
                } else if (differ > 300) {
                    keyboardShown = true;
                    if (listener != null) {
                        listener.onKeyboardShown();
                    }
                }
            }
        };

        // The listener stays registered until the caller removes it using the returned object.
        view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        return globalLayoutListener;
    }

    // 获取状态栏高度
    public static int getStatusBarHeight() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "21927d4b494776c8ae96b30c7435177b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "21927d4b494776c8ae96b30c7435177b")).intValue();
        }
        final Resources resources = Resources.getSystem();
        final int statusBarHeight;
        // getIdentifier returns 0 when the framework has no status_bar_height dimen, and 0 is
        // returned in that case.
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }
        return statusBarHeight;
    }

    public interface KeyboardStateListener {

        // 当键盘展示时调用
        void onKeyboardShown();

        // 当键盘收起时调用
        void onKeyboardHidden();
    }
}
