/*
 * Hides the soft keyboard for an activity's focused view and declares the callback that
 * KeyboardLayoutListener uses to report keyboard changes.
 */
package com.sankuai.waimai.addrsdk.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardUtils {
    public static ChangeQuickRedirect patchRedirect;
    public static ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    public static void hideKeyboard(Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8712765f9dab1a7ba8f6b87277f0e540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "8712765f9dab1a7ba8f6b87277f0e540");
        } else if (activity != null) {
            try {
                // Nothing happens when no view has focus, because the window token comes from the
                // focused view; any exception from the system service is swallowed.
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            } catch (Exception unused) {
            }
        }
    }

    public interface OnKeyboardStateListener {
        /**
         * heightDiff is the view height minus the visible frame height in pixels; keyboardShown is
         * true when the visible part is at most 80% of the view.
         */
        void onKeyboardStateChanged(int heightDiff, boolean keyboardShown);
    }
}
