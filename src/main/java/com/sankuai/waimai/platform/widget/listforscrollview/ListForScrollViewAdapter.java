package com.sankuai.waimai.platform.widget.listforscrollview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Items for a LinearLayoutForList: a list that sits inside a scroll view and shows all its rows.
 */
public abstract class ListForScrollViewAdapter {
    protected Context context;
    protected List list;

    public ListForScrollViewAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    /** The row view of the item at position. */
    public abstract View getView(int position);
}
