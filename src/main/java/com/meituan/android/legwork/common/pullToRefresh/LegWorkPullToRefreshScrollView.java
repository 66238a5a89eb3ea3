package com.meituan.android.legwork.common.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新的 ObservableScrollView
 */
public class LegWorkPullToRefreshScrollView extends PullToRefreshBase<ObservableScrollView> {
    public LegWorkPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ObservableScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ObservableScrollView scrollView = new ObservableScrollView(context);
        scrollView.setId(com.sankuai.meituan.flashbuy.R.id.legwork_scrollview);
        return scrollView;
    }

    public ObservableScrollView getTargetView() {
        return getRefreshableView();
    }

    /**
     * 布局里写在本视图下的子视图放进滚动视图
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 2) {
            android.view.View child = getChildAt(2);
            removeViewAt(2);
            getTargetView().addView(child);
        }
    }
}
