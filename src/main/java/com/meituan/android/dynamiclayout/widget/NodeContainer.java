package com.meituan.android.dynamiclayout.widget;

import com.meituan.android.dynamiclayout.viewnode.NodeCallback;

/**
 * Marker for containers receiving node callbacks. It adds no methods of its own.
 */
public interface NodeContainer extends NodeCallback {
}
