/*
 * Shows a circular error indicator over the MRN page at the head of the page stack. The work is
 * posted to the UI thread. There it finds the top page through PageStackUtils and adds a
 * CircleErrorView to the parent of that page's React root view. Any throwable inside the posted
 * task is reported to MRNMonitor instead of propagating.
 */
package com.meituan.android.mrn.utils;

import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.android.mrn.container.MRNPageContainer;
import com.meituan.android.mrn.debug.CircleErrorView;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showErrorView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect registered on changeQuickRedirect, the call is handed
        // to it and the body below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "441170c7571284559650c4d6542bc34a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "441170c7571284559650c4d6542bc34a");
        } else {
            // View changes must happen on the UI thread, so building and adding the indicator is
            // posted as a Runnable and callers may call this from any thread.
            UiThreadUtil.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "354dd584eb80076e91ce4cb2e6c93fea", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "354dd584eb80076e91ce4cb2e6c93fea");
                        return;
                    }
                    try {
                        MRNPageContainer topPage = PageStackUtils.getTopPage();
                        // A missing top page, a missing root view or a root view without a
                        // ViewGroup parent each leave the screen unchanged.
                        if (topPage != null) {
                            ReactRootView rootView = topPage.getReactRootView();
                            if (rootView != null && (rootView.getParent() instanceof ViewGroup)) {
                                // Overlays the error indicator on the root view's parent
                                ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                                CircleErrorView circleErrorView = new CircleErrorView(rootView.getContext());
                                circleErrorView.setX(0.0f);
                                // Pins the indicator to the left edge, 100 dp from the top,
                                // converted to pixels for the screen density.
                                circleErrorView.setY(com.facebook.react.uimanager.PixelUtil.toPixelFromDIP(100.0f));
                                // The indicator
                                // takes its own measured size.
                                viewGroup.addView(circleErrorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                        }
                    } catch (Throwable th) {
                        // Throwables, including those from view construction, are caught and
                        // reported under this key so the posted task never crashes the UI thread.
                        MRNMonitor.reportThrowable("mrn_showErrorDialog_error", th);
                    }
                }
            });
        }
    }
}
