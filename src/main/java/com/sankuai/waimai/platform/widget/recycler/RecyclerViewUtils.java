package com.sankuai.waimai.platform.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Positions of a list's rows.
 */
public final class RecyclerViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerViewUtils() {
    }

    /** The layout position of a row's view; -1 for a view that is no row. */
    public static int getItemPosition(View view) {
        if (view == null || !(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            return -1;
        }
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
