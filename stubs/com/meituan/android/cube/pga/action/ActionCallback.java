// Stand-in for the cube block framework (pga): a subscriber of a channel.
package com.meituan.android.cube.pga.action;

public interface ActionCallback<T> {
    void onAction(T value);
}
