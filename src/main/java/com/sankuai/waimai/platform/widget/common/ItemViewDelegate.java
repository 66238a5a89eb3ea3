package com.sankuai.waimai.platform.widget.common;

/**
 * One kind of row of a list: its layout, which items it shows, and how it binds one.
 */
public interface ItemViewDelegate<T> {
    int getLayoutResId();

    boolean shouldShow(T item, int position);

    void bind(RecyclerHolder holder, T item, int position);
}
