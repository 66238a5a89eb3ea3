package com.sankuai.waimai.platform.widget.common;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A list row's holder that finds each view of the row once and keeps it.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
