package com.sankuai.waimai.business.search.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Picks the delegate of each row: the view type of a row is the index of the first delegate, in
 * the order they were added, that is for its item.
 */
public class DelegateManager<T extends List<?>> {
    private final SparseArrayCompat<AdapterDelegate> delegates = new SparseArrayCompat<>();

    public DelegateManager<T> addDelegate(@NonNull AdapterDelegate<?> delegate) {
        delegates.put(delegates.size(), delegate);
        return this;
    }

    @SuppressWarnings("unchecked")
    public int getItemViewType(@NonNull T items, int position) {
        Object item = items.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, items, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No delegate for the item at position " + position + ": " + item);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterDelegate delegate = delegateFor(viewType);
        return delegate.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).onBindViewHolder(items.get(position), holder, position);
    }

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).onViewRecycled(holder);
    }

    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }

    private AdapterDelegate delegateFor(int viewType) {
        AdapterDelegate delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No delegate for view type " + viewType);
        }
        return delegate;
    }
}
