/*
 * Detects whether the soft keyboard is showing by watching global layouts of a view, and reports
 * only changes. addKeyboardListener builds a KeyboardLayoutListener for the view and callback and
 * registers it on the view's ViewTreeObserver. On each layout pass, the listener measures the gap
 * between the root view's height and the bottom of the visible window frame, then compares that
 * gap with a 100 dp threshold. The returned listener is the handle a caller needs to unregister
 * it.
 */
package com.sankuai.waimai.bussiness.order.base.utils;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public final class KeyboardVisibilityHelper {
    public static ChangeQuickRedirect patchRedirect;

    public interface KeyboardVisibilityCallback {
        void onKeyboardVisibilityChanged(boolean keyboardShown);
    }

    public static final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public static ChangeQuickRedirect patchRedirect;
        private static final int keyboardThresholdPx;
        private KeyboardVisibilityCallback callback;
        /**
         * Holds the last reported state; because it starts false, a first layout with the keyboard
         * hidden triggers no callback.
         */
        private boolean keyboardShown;
        private View view;

        public KeyboardLayoutListener(@NonNull View view, @NonNull KeyboardVisibilityCallback keyboardVisibilityCallback) {
            Object[] objArr = {view, keyboardVisibilityCallback};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3499a3dec7b62c318f88f325517c8ef9", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3499a3dec7b62c318f88f325517c8ef9");
                return;
            }
            this.keyboardShown = false;
            this.view = view;
            this.callback = keyboardVisibilityCallback;
        }

        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public final void onGlobalLayout() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d95abdc28a99aca028f3a6828696e8e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d95abdc28a99aca028f3a6828696e8e");
                return;
            }
            Rect rect = new Rect();
            this.view.getWindowVisibleDisplayFrame(rect);
            // The keyboard counts as shown when it covers more than the threshold at the bottom of the root view.
            boolean visible = this.view.getRootView().getHeight() - rect.bottom > keyboardThresholdPx;
            // Example: at density 3 the threshold is 300 px, and a root height of 2400 with a
            // frame bottom of 1500 leaves 900 px. Visible is then true, and if the last state was
            // hidden the callback fires once with true.
            if (visible != this.keyboardShown) {
                this.keyboardShown = visible;
                this.callback.onKeyboardVisibilityChanged(visible);
            }
        }

        static {
            // Reads AppContextHolder.context during class initialization, so that context must be
            // set before this listener class is first used, and the threshold follows the density
            // at that moment.
            keyboardThresholdPx = DisplayUtils.dp2px(AppContextHolder.context, 100.0f);
        }
    }

    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(View view, KeyboardVisibilityCallback keyboardVisibilityCallback) {
        Object[] objArr = {view, keyboardVisibilityCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1a0b87709708588c02c2af2e9822722f", 4611686018427387904L)) {
            return (ViewTreeObserver.OnGlobalLayoutListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1a0b87709708588c02c2af2e9822722f");
        }
        KeyboardLayoutListener keyboardLayoutListener = new KeyboardLayoutListener(view, keyboardVisibilityCallback);
        // The listener holds the view and callback while registered; nothing here removes it, so
        // callers pass the returned object to removeOnGlobalLayoutListener when done.
        view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        return keyboardLayoutListener;
    }
}
