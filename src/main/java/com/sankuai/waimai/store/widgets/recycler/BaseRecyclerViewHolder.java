package com.sankuai.waimai.store.widgets.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView holder that finds its views by id and tells its adapter's item click listener of
 * clicks on the item.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    BaseRecyclerAdapter<?> adapter;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    public <T extends View> T findItemView(int id) {
        return findView(id);
    }

    @Override
    public void onClick(View view) {
        if (adapter != null) {
            adapter.dispatchItemClick(this);
        }
    }
}
