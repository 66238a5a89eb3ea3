package com.sankuai.waimai.store.widgets.recycler;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Store code of a package with no first-commit file (written from its callers): rows of groups
 * (each group one row) whose taps are told to the item click listener with the group's index and
 * the child index -1.
 */
public abstract class GroupedRecyclerAdapter extends BaseSectionAdapter<BaseRecyclerViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    private SimpleItemClickListener itemClickListener;

    public abstract BaseRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType);

    public int getGroupCount() {
        return getItemCount();
    }

    public void setOnItemClickListener(SimpleItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public final BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseRecyclerViewHolder holder = createViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition() - headerViews.size();
                if (itemClickListener != null && position >= 0 && position < getItemCount()) {
                    itemClickListener.onItemClick(GroupedRecyclerAdapter.this, holder, position, -1);
                }
            }
        });
        return holder;
    }
}
