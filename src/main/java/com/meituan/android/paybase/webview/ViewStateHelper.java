package com.meituan.android.paybase.webview;

/**
 * The state of the web page being shown: loading (0), shown (1) or failed (2), and the page to
 * show when it fails, which a container may choose as it sets its web view up.
 */
public final class ViewStateHelper {

    public static final int STATE_LOADING = 0;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_FAILED = 2;

    private static int state;
    private static int errorLayout;

    private ViewStateHelper() {
    }

    public static void setState(int newState) {
        state = newState;
    }

    public static int getState() {
        return state;
    }

    public static void setErrorLayout(int layout) {
        errorLayout = layout;
    }

    public static int getErrorLayout() {
        return errorLayout;
    }
}
