package com.sankuai.waimai.store.newwidgets.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose items are shown by BaseListHolders, one made by createViewHolder
 * (or createHolder) for each view type.
 */
public abstract class BaseListAdapter2<T, U> extends RecyclerView.Adapter<BaseListAdapter2.ViewHolder> {
    public U callback;
    public U host;
    public final List<T> items = new ArrayList<>();

    public BaseListAdapter2(U callback) {
        this.callback = callback;
        this.host = callback;
    }

    /**
     * The RecyclerView holder of one BaseListHolder.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final BaseListHolder holder;

        public ViewHolder(View itemView, BaseListHolder holder) {
            super(itemView);
            this.holder = holder;
        }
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

    /**
     * Adds list after the items already shown.
     */
    public void appendData(List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BaseListHolder createViewHolder(int viewType) {
        return createHolder(viewType);
    }

    public BaseListHolder createHolder(int viewType) {
        throw new IllegalStateException("no holder for view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseListHolder holder = createViewHolder(viewType);
        holder.setCallback(callback);
        return new ViewHolder(holder.createView(parent), holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.holder.bind(getItem(position), position);
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        viewHolder.holder.onDetach();
    }
}
