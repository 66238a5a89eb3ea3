package com.sankuai.waimai.platform.widget.common;

import android.content.Context;

import java.util.List;

/**
 * An item adapter whose rows bind through bindView.
 */
public abstract class TagAdapter extends ItemAdapter<Object> {

    public TagAdapter(Context context, int layoutResId, List<Object> items) {
        super(context, layoutResId, items);
    }

    public abstract void bindView(RecyclerHolder holder, Object item, int position);

    @Override
    public void onBindItem(RecyclerHolder holder, Object item, int position) {
        bindView(holder, item, position);
    }
}
