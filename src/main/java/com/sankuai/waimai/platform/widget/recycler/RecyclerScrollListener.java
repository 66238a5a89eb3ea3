package com.sankuai.waimai.platform.widget.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sankuai.waimai.platform.widget.nestedlist.adapter.NestedListAdapter;

/**
 * Tells, on each scroll, which row of a nested list is the first one shown: its adapter position,
 * its kind (NestedListAdapter.KIND_HEADER, KIND_FOOTER or KIND_NESTED) and its position among the
 * nested rows (groups and children, without the list's header views).
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    protected final NestedListAdapter adapter;

    public RecyclerScrollListener(NestedListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        onScrolledToItem(recyclerView, position, adapter.getItemKind(position), position - adapter.getHeaderCount());
    }

    public void onScrolledToItem(RecyclerView recyclerView, int position, int kind, int nestedPosition) {
    }
}
