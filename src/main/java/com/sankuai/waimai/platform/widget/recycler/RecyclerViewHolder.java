package com.sankuai.waimai.platform.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of one row of a list built by a nested list adapter (a group header or a child).
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
