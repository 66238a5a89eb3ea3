/*
 * An empty interface with no methods, usable only as a type marker.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.listener;

public interface ScrollStateAware {
}
