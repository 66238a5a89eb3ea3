package com.sankuai.waimai.store.widgets.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Shows another adapter's items: every call goes on to the wrapped adapter, and its data changes
 * come back through this one, so a subclass can change how the items are laid out. The header and
 * footer views of a wrapped BaseRecyclerAdapter stand before and after its items.
 */
@SuppressWarnings("unchecked")
public class RecyclerAdapterWrapper<A extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE = -0x10000000;
    private static final int FOOTER_TYPE = -0x08000000;
    protected final A adapter;

    static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    public RecyclerAdapterWrapper(A adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers().size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headers().size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers().size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers().size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    private List<View> headers() {
        return adapter instanceof BaseRecyclerAdapter ? ((BaseRecyclerAdapter) adapter).headerViews : Collections.<View>emptyList();
    }

    private List<View> footers() {
        return adapter instanceof BaseRecyclerAdapter ? ((BaseRecyclerAdapter) adapter).footerViews : Collections.<View>emptyList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers().size()) {
            return new FixedViewHolder(headers().get(viewType - HEADER_TYPE));
        }
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers().size()) {
            return new FixedViewHolder(footers().get(viewType - FOOTER_TYPE));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FixedViewHolder)) {
            adapter.onBindViewHolder(holder, position - headers().size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!(holder instanceof FixedViewHolder)) {
            adapter.onBindViewHolder(holder, position - headers().size(), payloads);
        }
    }

    @Override
    public int getItemCount() {
        return headers().size() + adapter.getItemCount() + footers().size();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = headers().size();
        if (position < headerCount) {
            return HEADER_TYPE + position;
        }
        int itemCount = adapter.getItemCount();
        if (position >= headerCount + itemCount) {
            return FOOTER_TYPE + position - headerCount - itemCount;
        }
        return adapter.getItemViewType(position - headerCount);
    }

    @Override
    public long getItemId(int position) {
        int index = position - headers().size();
        return index >= 0 && index < adapter.getItemCount() ? adapter.getItemId(index) : RecyclerView.NO_ID;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            adapter.onViewRecycled(holder);
        }
    }
}
