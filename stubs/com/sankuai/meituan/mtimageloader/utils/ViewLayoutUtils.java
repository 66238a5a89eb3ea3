// Stand-in for the maker's image loader (com.sankuai.meituan.mtimageloader): another name of ViewUtils.
package com.sankuai.meituan.mtimageloader.utils;

import android.view.View;

public class ViewLayoutUtils extends ViewUtils {

    public static void doOnLayout(View view, Runnable action, Object tag) {
        runAfterLayout(view, action, tag);
    }

    public static void runOnLayout(View view, Runnable action, Object tag) {
        runAfterLayout(view, action, tag);
    }
}
