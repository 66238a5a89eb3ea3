/*
 * Base callback for item-range events of a NestedListAdapter, where the changed, inserted, removed
 * and moved hooks all do nothing, so subclasses override only the ones they need, each receiving
 * the adapter and a RecyclerViewHolder.
 */
package com.sankuai.waimai.platform.widget.recycler;

import com.sankuai.waimai.platform.widget.nestedlist.adapter.NestedListAdapter;

/**
 * 回调的抽象基类，所有方法默认为空实现
 */
public abstract class ButtonAdapter {
    public void onItemRangeChanged(NestedListAdapter popup, RecyclerViewHolder holder, int positionStart, int itemCount, int viewType) {
    }

    public void onItemRangeInserted(NestedListAdapter popup, RecyclerViewHolder holder, int positionStart, int itemCount) {
    }

    public void onItemRangeRemoved(NestedListAdapter popup, RecyclerViewHolder holder, int positionStart, int itemCount) {
    }

    public void onItemRangeMoved(NestedListAdapter popup, RecyclerViewHolder holder, int fromPosition, int toPosition) {
    }
}
