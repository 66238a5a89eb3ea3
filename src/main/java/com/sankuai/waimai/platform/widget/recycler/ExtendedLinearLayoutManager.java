package com.sankuai.waimai.platform.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The platform lists' linear layout manager.
 */
public class ExtendedLinearLayoutManager extends LinearLayoutManager {

    public ExtendedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
