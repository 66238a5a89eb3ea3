package com.sankuai.waimai.store.widgets.filterbar.sortlist.item.one;

import android.content.Context;

import com.sankuai.waimai.store.widgets.filterbar.sortlist.item.BaseSortItem;
import com.sankuai.waimai.store.widgets.filterbar.sortlist.item.OnSortItemListener;

/**
 * Store code of a package with no first-commit file (written from its callers): a sort entry of
 * style 1, its name as text.
 */
public class StyleOneSortItem extends BaseSortItem {
    public StyleOneSortItem(Context context, OnSortItemListener listener) {
        super(context, listener);
    }
}
