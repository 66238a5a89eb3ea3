package com.sankuai.waimai.platform.widget.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows another item adapter's rows followed by footer views.
 */
public class ButtonAdapter<T> extends ItemAdapter<T> {
    private static final int TYPE_FOOTER = -1000;
    private final ItemAdapter inner;
    private final List<View> footerViews = new ArrayList<>();

    public ButtonAdapter(ItemAdapter inner) {
        super(inner.adapterContext, inner.layoutResId, null);
        this.inner = inner;
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<T> getItems() {
        return inner.getItems();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(List<T> items) {
        inner.setItems(items);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setDataSource(ItemClickSupport.OnItemClickListener itemSource) {
        inner.setDataSource(itemSource);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int count = inner.getItemCount();
        return position >= count ? TYPE_FOOTER - (position - count) : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_FOOTER) {
            return new RecyclerHolder(footerViews.get(TYPE_FOOTER - viewType));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindItem(RecyclerHolder holder, T item, int position) {
    }
}
