/*
 * Single-method callback that receives a whole list of Android views at once.
 */
package com.meituan.android.dynamiclayout.callback;

import android.view.View;

import java.util.List;

public interface ViewListCallback {
    void onViews(List<View> viewList);
}
