package com.sankuai.waimai.store.widgets.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Store code of a package with no first-commit file (written from its callers): shows a
 * BaseSectionAdapter's rows in a RecyclerView, its header views before them and its footer views
 * after them.
 */
@SuppressWarnings("unchecked")
public class WrappedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE = -0x10000000;
    private static final int FOOTER_TYPE = -0x08000000;
    private final BaseSectionAdapter adapter;

    static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    public WrappedRecyclerAdapter(BaseSectionAdapter adapter) {
        this.adapter = adapter;
        adapter.wrapper = this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + adapter.headerViews.size()) {
            return new FixedViewHolder((View) adapter.headerViews.get(viewType - HEADER_TYPE));
        }
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + adapter.footerViews.size()) {
            return new FixedViewHolder((View) adapter.footerViews.get(viewType - FOOTER_TYPE));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FixedViewHolder)) {
            adapter.bindViewHolder(holder, position - adapter.headerViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return adapter.headerViews.size() + adapter.getItemCount() + adapter.footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = adapter.headerViews.size();
        if (position < headerCount) {
            return HEADER_TYPE + position;
        }
        int itemCount = adapter.getItemCount();
        if (position >= headerCount + itemCount) {
            return FOOTER_TYPE + position - headerCount - itemCount;
        }
        return adapter.getItemViewType(position - headerCount);
    }
}
