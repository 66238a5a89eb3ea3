/*
 * A Runnable that, when run, widens a view's tappable area: it grows the view's hit rectangle by
 * fixed amounts on each side and installs a TouchDelegate for it on the view's parent. Instances
 * come only from create, and the four extents are fixed at construction. The rectangle is read
 * from the view when run executes, not when the object is built. ViewUtils.expandTouchArea posts
 * one of these to the main looper.
 */
package com.meituan.android.paycommon.lib.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通过 TouchDelegate 扩展目标 View 的触摸范围，在主线程中执行
 */
public final class TouchAreaExpander implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final View targetView;

    private final int extraTop;

    private final int extraBottom;

    private final int extraLeft;

    private final int extraRight;

    private TouchAreaExpander(View targetView, int extraTop, int extraBottom, int extraLeft, int extraRight) {
        this.targetView = targetView;
        this.extraTop = extraTop;
        this.extraBottom = extraBottom;
        this.extraLeft = extraLeft;
        this.extraRight = extraRight;
    }

    /**
     * The argument order is top, bottom, left, right, unlike ViewUtils.expandTouchArea, which
     * takes left, top, right, bottom and reorders them when it calls here.
     */
    public static Runnable create(View targetView, int extraTop, int extraBottom, int extraLeft, int extraRight) {
        if (PatchProxy.isSupport(new Object[]{targetView, new Integer(extraTop), new Integer(extraBottom), new Integer(extraLeft), new Integer(extraRight)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{targetView, new Integer(extraTop), new Integer(extraBottom), new Integer(extraLeft), new Integer(extraRight)}, null, changeQuickRedirect, true, "");
        }
        return new TouchAreaExpander(targetView, extraTop, extraBottom, extraLeft, extraRight);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        Object[] params = {targetView, extraTop, extraBottom, extraLeft, extraRight};
        // A second redirect check goes through ViewUtils's hook with the view and the four
        // extents; when it applies, the hit rect is never built.
        if (PatchProxy.isSupport(params, null, ViewUtils.changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, ViewUtils.changeQuickRedirect, true, "");
            return;
        }
        Rect rect = new Rect();
        // getHitRect gives the view's bounds in its parent's coordinates, which is what a delegate
        // on that parent expects; with extraTop 10, a top of 50 becomes 40.
        targetView.getHitRect(rect);
        rect.top -= extraTop;
        rect.bottom += extraBottom;
        rect.left -= extraLeft;
        rect.right += extraRight;
        TouchDelegate touchDelegate = new TouchDelegate(rect, targetView);
        // A parent holds a single TouchDelegate, so this replaces any delegate set earlier for a
        // sibling; a parent that is not a View, or no parent, gets nothing.
        if (View.class.isInstance(targetView.getParent())) {
            ((View) targetView.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
