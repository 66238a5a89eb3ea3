/*
 * A ViewHolder that only wraps the given view and adds no fields or behavior of its own.
 */
package com.sankuai.waimai.bussiness.order.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 占位ViewHolder
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
