// Stand-in for the maker's image loader (com.sankuai.meituan.mtimageloader): runs an action once
// the view is laid out (at once if it is); the third argument is a tag the callers leave null.
package com.sankuai.meituan.mtimageloader.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {

    public static void runAfterLayout(final View view, final Runnable action, Object tag) {
        if (view == null || action == null) {
            return;
        }
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            action.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }

    public static void postOnLayout(View view, Runnable action, Object tag) {
        runAfterLayout(view, action, tag);
    }

    public static void postLayout(View view, Runnable action, Object tag) {
        runAfterLayout(view, action, tag);
    }
}
