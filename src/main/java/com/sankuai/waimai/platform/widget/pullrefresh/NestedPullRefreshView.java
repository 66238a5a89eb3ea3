package com.sankuai.waimai.platform.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.waimai.modular.wrapper.pull2refresh.PullToRefreshView2;

/**
 * Pull-refresh around a nested-scrolling content view (a RecyclerView or NestedScrollView). As a
 * block page's pull-to-refresh wrapper (city delivery) it tells the page's RefreshListener when
 * the head is pulled.
 */
public class NestedPullRefreshView extends PullRefreshBase implements PullToRefreshView2 {
    public NestedPullRefreshView(Context context) {
        super(context);
    }

    public NestedPullRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NestedPullRefreshView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void stopRefreshing() {
        onRefreshComplete();
    }

    @Override
    public void setRefreshListener(final RefreshListener refreshListener) {
        setOnHeaderRefreshListener(refreshListener == null ? null : new PullRefreshAdapterCallback() {
            @Override
            public void onRefresh(PullRefreshBase refresher) {
                refreshListener.onRefresh();
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showEmpty() {
    }
}
