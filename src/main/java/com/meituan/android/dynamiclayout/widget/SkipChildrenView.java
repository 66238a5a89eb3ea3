package com.meituan.android.dynamiclayout.widget;

/**
 * A view whose child nodes are not turned into views.
 */
public interface SkipChildrenView {
}
