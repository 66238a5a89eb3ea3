package com.sankuai.waimai.store.widgets.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter of BaseRecyclerViewHolders whose item views report clicks to the item
 * click listener, when one is set. Header and footer views stand before and after its items where
 * a RecyclerAdapterWrapper shows it.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<VH> {
    private OnRecyclerItemClickListener itemClickListener;
    public final List<View> headerViews = new ArrayList<>();
    public final List<View> footerViews = new ArrayList<>();

    /**
     * The holder type some adapters name after this class.
     */
    public static class BaseViewHolder extends BaseRecyclerViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public BaseRecyclerAdapter() {
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.itemClickListener = listener;
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        holder.adapter = this;
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(holder);
        }
    }

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        onViewRecycled(holder, holder.getAdapterPosition());
    }

    /**
     * A holder leaves the list; position is the item it showed (or NO_POSITION).
     */
    public void onViewRecycled(VH holder, int position) {
    }

    void dispatchItemClick(BaseRecyclerViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
            itemClickListener.onItemClick(this, holder, position, holder.getItemViewType(), holder.getLayoutPosition());
        }
    }
}
