package com.sankuai.waimai.platform.widget.pullrefresh;

import android.support.annotation.NonNull;

/**
 * A header or footer view that follows the pull: the offset pulled so far and the distance that
 * starts a refresh.
 */
public interface RefreshIndicator {
    void onOffsetChanged(@NonNull RefreshHost host, int offset, int range);

    void onPositionChanged(@NonNull RefreshHost host, int offset, int range, @PullRefreshLogic.State int state);
}
