/*
 * Contract for a pull-to-refresh container: it reports and stops refreshing, accepts content, and
 * takes a listener.
 */
package com.sankuai.waimai.modular.wrapper.pull2refresh;

import android.view.View;

import com.sankuai.waimai.modular.wrapper.base.BaseWrapper;

public interface PullToRefreshView2 extends BaseWrapper {
    boolean isRefreshing();

    void stopRefreshing();

    void setRefreshListener(final RefreshListener refreshListener);

    void addView(View content);

    /**
     * Callback that the container invokes through onRefresh.
     */
    interface RefreshListener {
        void onRefresh();
    }
}
