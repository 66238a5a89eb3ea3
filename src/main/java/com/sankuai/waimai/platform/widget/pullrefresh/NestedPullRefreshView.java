package com.sankuai.waimai.platform.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-refresh around a nested-scrolling content view (a RecyclerView or NestedScrollView).
 */
public class NestedPullRefreshView extends PullRefreshBase {
    public NestedPullRefreshView(Context context) {
        super(context);
    }

    public NestedPullRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NestedPullRefreshView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
