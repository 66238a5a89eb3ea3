package com.sankuai.waimai.store.widgets.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Store code of a package with no first-commit file (written from its callers): the rows of a
 * list that a WrappedRecyclerAdapter shows, after its header views and before its footer views.
 * Positions here count the rows only; toAdapterPosition gives the row's position in the list.
 */
public abstract class BaseSectionAdapter<VH extends RecyclerView.ViewHolder> {
    final List<View> headerViews = new ArrayList<>();
    final List<View> footerViews = new ArrayList<>();
    WrappedRecyclerAdapter wrapper;

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(VH holder, int position);

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public int toAdapterPosition(int position) {
        return position + headerViews.size();
    }

    public void notifyDataSetChanged() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }
}
