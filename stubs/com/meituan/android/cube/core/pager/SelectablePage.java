// Stand-in for the maker's cube block framework (com.meituan.android.cube.core): a pager page that
// is told when it becomes the selected page and when it stops being it.
package com.meituan.android.cube.core.pager;

public interface SelectablePage {
    void setPageSelected(boolean selected);
}
