// Stand-in for the maker's cube block framework (com.meituan.android.cube.core): a block shown as a
// pager page; selecting the page makes it visible.
package com.meituan.android.cube.core.pager;

public interface PagerItem extends SelectablePage {
    void onVisibilityChanged(boolean visible);

    @Override
    default void setPageSelected(boolean selected) {
        onVisibilityChanged(selected);
    }
}
