package com.sankuai.waimai.store.widgets.filterbar.sortlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.platform.shop.model.SGSortModel;
import com.sankuai.waimai.store.widgets.filterbar.sortlist.item.OnSortItemListener;

import java.util.List;

/**
 * Store code of a package with no first-commit file (written from its callers): a row of a goods
 * category's sort entries (SGSortModel: name and code), the entry of the current sort type
 * selected. Tapping another entry selects it and tells the listener its position and code.
 */
public class SortListBlock extends BaseBlock {
    private final OnSortItemListener listener;
    private LinearLayout row;
    private int sortType;

    public SortListBlock(@NonNull Context context, OnSortItemListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    /**
     * Shows these entries (none for null) with the one of this sort code selected.
     */
    public void setSortData(int sortType, List<SGSortModel> sortList) {
        this.sortType = sortType;
        row.removeAllViews();
        row.setVisibility(sortList == null || sortList.isEmpty() ? View.GONE : View.VISIBLE);
        if (sortList == null) {
            return;
        }
        for (int i = 0; i < sortList.size(); i++) {
            final SGSortModel model = sortList.get(i);
            if (model == null) {
                continue;
            }
            final int position = i;
            final TextView entry = new TextView(context);
            entry.setText(model.name);
            entry.setPadding(16, 8, 16, 8);
            entry.setSelected(model.code == sortType);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.code == SortListBlock.this.sortType) {
                        return;
                    }
                    SortListBlock.this.sortType = model.code;
                    for (int j = 0; j < row.getChildCount(); j++) {
                        row.getChildAt(j).setSelected(row.getChildAt(j) == entry);
                    }
                    if (listener != null) {
                        listener.onFilterChanged(position, model.code);
                    }
                }
            });
            row.addView(entry);
            if (listener != null) {
                listener.onItemClick(entry, position);
            }
        }
    }
}
