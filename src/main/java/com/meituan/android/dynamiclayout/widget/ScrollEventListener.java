/*
 * Callback receiving scroll offset changes and page scroll state changes from a view.
 */
package com.meituan.android.dynamiclayout.widget;

import android.view.View;

public interface ScrollEventListener {
    void onScrolled(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    void onPageState(View view, int scrollState);
}
