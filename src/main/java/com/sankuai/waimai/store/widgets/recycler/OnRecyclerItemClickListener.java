package com.sankuai.waimai.store.widgets.recycler;

/**
 * A click on an item of a BaseRecyclerAdapter: the holder, its adapter position, view type and
 * layout position.
 */
public interface OnRecyclerItemClickListener {
    void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerViewHolder holder, int adapterPosition, int viewType, int layoutPosition);
}
