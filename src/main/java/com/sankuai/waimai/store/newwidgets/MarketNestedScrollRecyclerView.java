package com.sankuai.waimai.store.newwidgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The store market's list that takes part in its page's nested scrolling.
 */
public class MarketNestedScrollRecyclerView extends RecyclerView {

    public MarketNestedScrollRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public MarketNestedScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
