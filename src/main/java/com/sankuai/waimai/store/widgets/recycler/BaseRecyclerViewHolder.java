package com.sankuai.waimai.store.widgets.recycler;

public abstract class BaseRecyclerViewHolder {
}
