package com.sankuai.waimai.platform.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sankuai.waimai.platform.widget.nestedlist.adapter.NestedListAdapter;

/**
 * The RecyclerView adapter that shows a nested list adapter: its header views, each group's header
 * row followed by the group's children, then its footer views.
 */
public class RecyclerAdapterWrapper<A extends NestedListAdapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final A adapter;

    public RecyclerAdapterWrapper(A adapter) {
        this.adapter = adapter;
        adapter.registerCallback(new RecyclerCallback() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.bindHolder(holder, position);
    }
}
