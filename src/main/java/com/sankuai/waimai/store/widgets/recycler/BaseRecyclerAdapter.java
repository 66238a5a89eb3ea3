package com.sankuai.waimai.store.widgets.recycler;

public class BaseRecyclerAdapter<T> {
}
