/*
 * Installs a PullToRefreshBlock as this block's content and forwards refresh queries to it,
 * looking the block up through getWrapperView() on each call.
 */
package com.sankuai.waimai.modular.wrapper.pull2refresh;

import android.content.Context;

import com.sankuai.waimai.modular.block.wrapper.WrapperBlock;
import com.sankuai.waimai.modular.block.wrapper.WrapperView;

public final class PullToRefreshWrapperFactory extends WrapperBlock {
    public PullToRefreshWrapperFactory(Context context, PullToRefreshView2 view) {
        super(context, view);
    }

    @Override
    public final WrapperView createContent(final Context context) {
        return new PullToRefreshBlock(context);
    }

    /**
     * Relies on getWrapperView() returning a PullToRefreshBlock; any other type throws
     * ClassCastException.
     */
    public final boolean isRefreshing() {
        final PullToRefreshBlock block = (PullToRefreshBlock) getWrapperView();
        return block.isRefreshing();
    }

    public final void stopRefreshing() {
        final PullToRefreshBlock block = (PullToRefreshBlock) getWrapperView();
        block.stopRefreshing();
    }
}
