package com.sankuai.waimai.store.widgets.filterbar.sortlist.item;

import android.view.View;

/**
 * Store code of a package with no first-commit file (written from its callers): told by a
 * SortListBlock when one of its sort entries shows (onItemClick with the entry's index) and when
 * the list is sorted anew (the entry's position and its sort code).
 */
public interface OnSortItemListener {
    void onItemClick(View view, long index);

    void onFilterChanged(int position, int sortCode);
}
