package com.meituan.android.paybase.widgets.powerfulrecyclerview.listener;

/**
 * Marker type for the load-more footer
 */
public interface LoadMoreFooter {
}
