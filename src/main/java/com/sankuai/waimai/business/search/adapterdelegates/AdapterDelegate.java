package com.sankuai.waimai.business.search.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * One kind of row of a list: it says which items it shows, and makes and binds their views.
 */
public abstract class AdapterDelegate<T> {

    public abstract boolean isForViewType(@NonNull T item, @NonNull List<T> items, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull T item, @NonNull RecyclerView.ViewHolder holder, int position);

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    }
}
