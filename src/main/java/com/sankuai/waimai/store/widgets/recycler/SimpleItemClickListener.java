package com.sankuai.waimai.store.widgets.recycler;

/**
 * Store code of a package with no first-commit file (written from its callers): told of a tap on
 * a row of a GroupedRecyclerAdapter (its group and child index); does nothing unless overridden.
 */
public class SimpleItemClickListener {
    public void onItemClick(GroupedRecyclerAdapter adapter, BaseRecyclerViewHolder holder, int groupIndex, int childIndex) {
    }
}
