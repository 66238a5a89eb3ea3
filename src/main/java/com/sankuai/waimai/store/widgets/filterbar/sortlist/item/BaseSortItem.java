package com.sankuai.waimai.store.widgets.filterbar.sortlist.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.waimai.store.platform.shop.model.SGSortModel;

/**
 * Store code of a package with no first-commit file (written from its callers): one sort entry of
 * a goods category's sort bar (SGSortModel: name and code), selected when its code is the
 * category's sort type. A tap on an entry not selected tells the listener its position in the bar
 * and its code.
 */
public abstract class BaseSortItem {
    protected final Context context;
    protected final OnSortItemListener listener;
    protected TextView view;

    public BaseSortItem(Context context, OnSortItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public View createView(ViewGroup parent) {
        view = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }

    public void bind(int sortType, final SGSortModel model) {
        view.setText(model.name);
        view.setSelected(model.code == sortType);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (clicked.isSelected() || listener == null) {
                    return;
                }
                ViewGroup bar = (ViewGroup) clicked.getParent();
                int position = bar == null ? 0 : bar.indexOfChild(clicked);
                listener.onItemClick(clicked, position);
                listener.onFilterChanged(position, model.code);
            }
        });
    }
}
