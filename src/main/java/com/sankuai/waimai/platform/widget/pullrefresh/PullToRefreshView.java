package com.sankuai.waimai.platform.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-down refresh around a list.
 */
public class PullToRefreshView extends PullRefreshBase {
    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setRefreshCallback(PullRefreshAdapterCallback callback) {
        setOnHeaderRefreshListener(callback);
    }

    public void stopRefresh() {
        onRefreshComplete();
    }
}
