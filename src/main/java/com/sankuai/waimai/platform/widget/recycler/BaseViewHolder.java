package com.sankuai.waimai.platform.widget.recycler;

import android.view.View;

/**
 * A list row's holder that looks its views up in the row and hears taps on it (onClick, which
 * rows override).
 */
public class BaseViewHolder extends RecyclerViewHolder implements View.OnClickListener {

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public final View findView(int id) {
        return itemView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}
