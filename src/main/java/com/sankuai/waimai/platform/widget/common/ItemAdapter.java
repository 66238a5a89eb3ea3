package com.sankuai.waimai.platform.widget.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items shown in one row layout each; subclasses bind an item into its row. A tap or a
 * long tap on a row goes to the item source with the row's item and position.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context adapterContext;
    protected final int layoutResId;
    protected List<T> items;
    protected ItemClickSupport.OnItemClickListener itemSource;

    public ItemAdapter(Context context, int layoutResId, List<T> items) {
        this.adapterContext = context;
        this.layoutResId = layoutResId;
        this.items = items != null ? items : new ArrayList<T>();
    }

    public abstract void onBindItem(RecyclerHolder holder, T item, int position);

    public void setDataSource(ItemClickSupport.OnItemClickListener itemSource) {
        this.itemSource = itemSource;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerHolder holder = new RecyclerHolder(LayoutInflater.from(adapterContext).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (itemSource != null && position >= 0 && position < items.size()) {
                    itemSource.onCategoryClick(view, items.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = holder.getAdapterPosition();
                return itemSource != null && position >= 0 && position < items.size()
                        && itemSource.onCategoryLongClick(view, items.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem((RecyclerHolder) holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
