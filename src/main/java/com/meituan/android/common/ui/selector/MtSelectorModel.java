/*
 * Holds one column's strings and its row styling for MtListSelector, which fills in the adapter
 * and any unset styling defaults.
 */
package com.meituan.android.common.ui.selector;

import android.content.res.ColorStateList;

import java.util.List;

public class MtSelectorModel {
    public MtSelectorModelData data;
    protected MtSelectorBaseAdapter adapter;
    public OnSelectorItemClickListener onSelectorItemClickListener;
    public boolean iconVisiable;
    public int itemBackgroundResId;
    public ColorStateList itemTextColors;
    public float itemHeight;
    public float itemTextSize;

    /**
     * Does nothing until a selector has bound an adapter to this model.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static class MtSelectorModelData {
        public String title;
        public List<String> data;
    }
}
