/*
 * Lets a container accept a ScrollEventListener for its scroll events.
 */
package com.meituan.android.dynamiclayout.widget;

public interface ViewEventListenerOwner {
    void setViewEventListener(ScrollEventListener scrollEventListener);
}
