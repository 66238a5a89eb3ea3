/*
 * Detects the soft keyboard opening and closing by measuring a view on each global layout pass.
 * onGlobalLayout subtracts the visible window frame height from the view height. When that
 * difference changes, it notifies the OnKeyboardStateListener declared in KeyboardUtils.
 * previousHeight keeps the last difference between passes, so repeated layouts with the same
 * difference produce no callback.
 */
package com.sankuai.waimai.addrsdk.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect patchRedirect;
    public final KeyboardUtils.OnKeyboardStateListener listener;
    /**
     * Starts at -1, so the first pass reports its state whenever its difference is not -1.
     */
    public int previousHeight = -1;
    public final View view;

    public KeyboardLayoutListener(View view, KeyboardUtils.OnKeyboardStateListener onKeyboardStateListener) {
        this.view = view;
        this.listener = onKeyboardStateListener;
    }

    @Override
    public final void onGlobalLayout() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "76d8bf478dde3c61177cbf67c029b998", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "76d8bf478dde3c61177cbf67c029b998");
            return;
        }
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom - rect.top;
        int height = this.view.getHeight();
        // Example: a 2000 px view with a 1200 px visible frame gives a heightDiff of 800 and a
        // ratio of 0.6, so keyboardShown is true. With 1700 px visible, the ratio is 0.85 and
        // keyboardShown is false.
        int heightDiff = height - visibleHeight;
        if (this.previousHeight != heightDiff) {
            // The keyboard counts as shown once the visible part is at most 80% of the view.
            this.listener.onKeyboardStateChanged(heightDiff, !((double) visibleHeight / height > 0.8));
        }
        this.previousHeight = heightDiff;
    }
}
