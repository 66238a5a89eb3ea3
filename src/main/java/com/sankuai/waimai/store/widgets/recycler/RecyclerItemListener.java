package com.sankuai.waimai.store.widgets.recycler;

/**
 * The item click listener under the name some adapters use.
 */
public interface RecyclerItemListener extends OnRecyclerItemClickListener {
}
