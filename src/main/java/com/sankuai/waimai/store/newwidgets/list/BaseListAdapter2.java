package com.sankuai.waimai.store.newwidgets.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose items are shown by BaseListHolders, one made by createViewHolder
 * (or createHolder) for each view type.
 */
public abstract class BaseListAdapter2<T, U> extends RecyclerView.Adapter<BaseListAdapter2.ViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    public U callback;
    public U host;
    public final List<T> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public BaseListAdapter2(U callback) {
        this.callback = callback;
        this.host = callback;
    }

    /**
     * The RecyclerView holder of one item holder.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ListItemHolder holder;

        public ViewHolder(View itemView, ListItemHolder holder) {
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

    public void appendItems(List<? extends T> list) {
        appendData(list);
    }

    /**
     * Puts list in at position (0 = before every item).
     */
    public void insertItems(int position, List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = Math.max(0, Math.min(position, items.size()));
        items.addAll(start, list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * The view types of header items (a group's title): their group's header stays pinned over the
     * list's top (createBlock makes that pinned view).
     */
    public int[] getHeaderViewTypes() {
        return new int[0];
    }

    public boolean isHeaderViewType(int viewType) {
        for (int type : getHeaderViewTypes()) {
            if (type == viewType) {
                return true;
            }
        }
        return false;
    }

    /**
     * How many header items stand at the list's start, before its first other item.
     */
    public int getHeaderCount() {
        int count = 0;
        while (count < items.size() && isHeaderViewType(getItemViewType(count))) {
            count++;
        }
        return count;
    }

    /**
     * The pinned view of a header of this view type; null when the list pins none.
     */
    public ListBlock createBlock(ViewGroup parent, int viewType) {
        return null;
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

    public ListItemHolder createViewHolder(int viewType) {
        return createItemHolder(viewType);
    }

    public ListItemHolder createItemHolder(int viewType) {
        return createHolder(viewType);
    }

    public ListItemHolder createHolder(int viewType) {
        throw new IllegalStateException("no holder for view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemHolder holder = createViewHolder(viewType);
        holder.setCallback(callback);
        return new ViewHolder(holder.createView(parent), holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.holder.bind(getItem(position), position);
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Told when an item's view is tapped, with its position in the list.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        viewHolder.holder.onDetach();
    }
}
