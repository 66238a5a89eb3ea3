package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist;

import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.sankuai.waimai.store.newwidgets.pullrefresh.PullRefreshController;
import com.sankuai.waimai.store.newwidgets.pullrefresh.PullRefreshListener;
import com.sankuai.waimai.store.newwidgets.pullrefresh.SCNestedPullRefreshView;

/**
 * Hands a shop list's pull (type 1 from the top, 2 from the bottom) to its callback: a pull that
 * starts refreshing is the callback's onRefreshEvent(type).
 */
public final class ShopContentPullRefreshEventHandler implements PullRefreshListener {

    public interface Callback {
        void onRefreshEvent(int type);

        void setRefreshViewText(String str, int type);

        void onPullTouch(View view, MotionEvent motionEvent);
    }

    private final int type;
    private final Callback callback;

    public ShopContentPullRefreshEventHandler(int type, Callback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onStateChanged(@NonNull PullRefreshController controller, int state, int with) {
        if (state == SCNestedPullRefreshView.STATE_REFRESHING) {
            callback.onRefreshEvent(type);
        }
    }

    @Override
    public void onScrollChanged(@NonNull PullRefreshController controller, int l, int t, int oldl) {
    }
}
