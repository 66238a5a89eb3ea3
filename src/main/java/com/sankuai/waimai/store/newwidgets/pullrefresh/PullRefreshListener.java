/*
 * Callback contract through which a pull-to-refresh view reports state changes and scroll offsets
 * to an observer, passing itself as controller.
 */
package com.sankuai.waimai.store.newwidgets.pullrefresh;

import android.support.annotation.NonNull;

public interface PullRefreshListener {

    /**
     * Called when the pull-to-refresh state changes.
     */
    void onStateChanged(@NonNull PullRefreshController controller, int state, int with);

    void onScrollChanged(@NonNull PullRefreshController controller, int l, int t, int oldl);
}
