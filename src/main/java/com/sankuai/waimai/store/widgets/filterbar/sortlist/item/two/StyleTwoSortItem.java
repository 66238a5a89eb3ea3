package com.sankuai.waimai.store.widgets.filterbar.sortlist.item.two;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.store.widgets.filterbar.sortlist.item.BaseSortItem;
import com.sankuai.waimai.store.widgets.filterbar.sortlist.item.OnSortItemListener;

/**
 * Store code of a package with no first-commit file (written from its callers): a sort entry of
 * style 2, its name in a frame.
 */
public class StyleTwoSortItem extends BaseSortItem {
    public StyleTwoSortItem(Context context, OnSortItemListener listener) {
        super(context, listener);
    }

    @Override
    public View createView(ViewGroup parent) {
        View entry = super.createView(parent);
        entry.setBackgroundResource(android.R.drawable.editbox_background);
        return entry;
    }
}
