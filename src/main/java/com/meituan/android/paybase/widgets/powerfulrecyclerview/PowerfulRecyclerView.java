package com.meituan.android.paybase.widgets.powerfulrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The pay list view that the footer, load-more and item-touch helpers of this package work on.
 * LoadMoreHelper lets a load start only while ignoreScroll is true; ViewUpdateRunnable and
 * LayoutRefreshRunnable post updateView and refreshLayout to it.
 */
public class PowerfulRecyclerView extends RecyclerView {
    public boolean ignoreScroll = true;

    public PowerfulRecyclerView(Context context) {
        super(context);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds every row anew from the adapter's data.
     */
    public void updateView() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public static void refreshLayout(PowerfulRecyclerView recyclerView) {
        recyclerView.requestLayout();
        recyclerView.invalidate();
    }
}
