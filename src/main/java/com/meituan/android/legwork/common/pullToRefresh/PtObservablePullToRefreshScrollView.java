package com.meituan.android.legwork.common.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 订单详情页的下拉刷新滚动视图
 */
public class PtObservablePullToRefreshScrollView extends LegWorkPullToRefreshScrollView {

    public PtObservablePullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
