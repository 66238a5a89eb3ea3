package com.sankuai.waimai.platform.widget.nestedlist.impl;

import com.sankuai.waimai.platform.widget.nestedlist.interfaces.NestedListCallback;
import com.sankuai.waimai.platform.widget.recycler.RecyclerCallback;

/**
 * A nested list's data, empty until a subclass gives its groups and children; notifyDataChanged
 * tells the presenter that shows it.
 */
public class NestedListDataSource implements NestedListCallback<Object, Object> {
    private RecyclerCallback onDataChangedListener;

    public void setOnDataChangedListener(RecyclerCallback listener) {
        this.onDataChangedListener = listener;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }
}
