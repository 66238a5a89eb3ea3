package com.sankuai.waimai.platform.widget.listforscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical list with no scrolling of its own: every row of its adapter is added as a child.
 */
public class LinearLayoutForList extends LinearLayout {
    private ListForScrollViewAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public LinearLayoutForList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListForScrollViewAdapter adapter) {
        this.adapter = adapter;
        bindRows();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        bindRows();
    }

    private void bindRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View row = adapter.getView(i);
            if (row == null) {
                continue;
            }
            if (onItemClickListener != null) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(row, adapter.getItem(position), position);
                    }
                });
            }
            addView(row);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }
}
