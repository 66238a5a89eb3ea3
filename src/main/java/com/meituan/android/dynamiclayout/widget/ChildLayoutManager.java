/*
 * Contract for a view that builds and updates layout parameters for child nodes, adds child views,
 * and refreshes its children.
 */
package com.meituan.android.dynamiclayout.widget;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.dynamiclayout.viewnode.ViewNode;

public interface ChildLayoutManager {
    ViewGroup.LayoutParams createLayoutParams(ViewNode viewNode, ViewNode viewNode2);

    void applyLayoutParams(ViewGroup.LayoutParams layoutParams, ViewNode viewNode);

    void refresh();

    void addChildView(View view);
}
