package com.sankuai.waimai.platform.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Shows and dismisses popup windows without failing when the anchor's window is gone.
 */
public final class PopupUtils {

    private PopupUtils() {
    }

    private static boolean attached(View anchor) {
        return anchor != null && anchor.getWindowToken() != null;
    }

    public static void showAsDropDown(PopupWindow popup, View anchor) {
        showAsDropDown(popup, anchor, 0, 0);
    }

    public static void showAsDropDown(PopupWindow popup, View anchor, int x, int y) {
        if (popup != null && attached(anchor)) {
            popup.showAsDropDown(anchor, x, y);
        }
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        if (popup != null && attached(parent)) {
            popup.showAtLocation(parent, gravity, x, y);
        }
    }

    public static void showAt(PopupWindow popup, View parent, int gravity, int x, int y) {
        showAtLocation(popup, parent, gravity, x, y);
    }

    public static void showPopupWindow(PopupWindow popup, View anchor) {
        showAsDropDown(popup, anchor);
    }

    public static void dismiss(PopupWindow popup) {
        if (popup == null || !popup.isShowing()) {
            return;
        }
        try {
            popup.dismiss();
        } catch (IllegalArgumentException ignored) {
            // the window was already gone
        }
    }

    public static void dismissPopup(PopupWindow popup) {
        dismiss(popup);
    }

    public static void dismissPopupWindow(PopupWindow popup) {
        dismiss(popup);
    }

    public static void safeDismiss(PopupWindow popup) {
        dismiss(popup);
    }

    public static void updateViewLayout(WindowManager manager, View view, ViewGroup.LayoutParams params) {
        if (manager != null && view != null && view.getWindowToken() != null) {
            manager.updateViewLayout(view, params);
        }
    }

    public static void updateWindowLayout(WindowManager manager, View view, ViewGroup.LayoutParams params) {
        updateViewLayout(manager, view, params);
    }
}
