package com.meituan.android.yoda.interfaces;

/**
 * 按需提供一个视图（如标题栏的标题文字）。
 */
public interface ViewProvider<T> {
    T get();
}
