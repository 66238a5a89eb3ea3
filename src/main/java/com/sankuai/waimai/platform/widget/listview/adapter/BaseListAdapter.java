package com.sankuai.waimai.platform.widget.listview.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; the subclass makes each row in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected ArrayList<T> items = new ArrayList<>();

    /** Shows these items (none for null). */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
