package com.sankuai.waimai.store.newwidgets.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list or grid adapter whose items are shown by BaseListHolders: createViewHolder (or
 * createHolder) makes the holder of a view type, which is kept in the item view's tag.
 */
public abstract class BaseListAdapter<T, U> extends BaseAdapter {
    public U callback;
    public final List<T> items = new ArrayList<>();

    public BaseListAdapter(U callback) {
        this.callback = callback;
    }

    public void setItems(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<? extends T> list) {
        setItems(list);
    }

    public List<T> getItems() {
        return items;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The view types that are headers, above the items.
     */
    public int[] getHeaderViewTypes() {
        return new int[0];
    }

    public BaseListHolder createViewHolder(int viewType) {
        return createHolder(viewType);
    }

    public BaseListHolder createHolder(int viewType) {
        throw new IllegalStateException("no holder for view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListHolder<T, U> holder;
        if (convertView == null || !(convertView.getTag() instanceof BaseListHolder)) {
            holder = createViewHolder(getItemViewType(position));
            holder.setCallback(callback);
            convertView = holder.createView(parent);
            convertView.setTag(holder);
        } else {
            holder = (BaseListHolder<T, U>) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }
}
