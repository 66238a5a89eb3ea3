package com.meituan.android.dynamiclayout.widget;

import android.view.View;

public interface ScrollEventListener {
    /**
     * Values are the new then old scroll positions, in View.onScrollChanged order.
     */
    void onScrolled(View view, int i, int i2, int i3, int i4);

    void onPageState(View view, int i);
}
