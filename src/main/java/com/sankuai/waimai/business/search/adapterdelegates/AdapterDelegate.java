package com.sankuai.waimai.business.search.adapterdelegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.waimai.business.search.ui.SearchShareData;

import java.util.List;

/**
 * One kind of row of the search result list: it says which items it shows, and makes and binds
 * their views. It reads the page's shared search state.
 */
public abstract class AdapterDelegate<T> {
    protected final Context context;
    protected final SearchShareData shareData;

    public AdapterDelegate(Context context) {
        this.context = context;
        this.shareData = SearchShareData.getInstance(context);
    }

    public abstract boolean isForViewType(@NonNull T item, @NonNull List<T> items, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull T item, @NonNull RecyclerView.ViewHolder holder, int position);

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    }
}
