/*
 * Hosts content inside a pull-to-refresh view that createPlaceholder supplies. createPlaceholder
 * takes the PullToRefreshView2 from the wrapper and returns its view, and bindContent hands
 * content to it. The refresh queries pass straight through to it, so createPlaceholder must run
 * before the others.
 */
package com.sankuai.waimai.modular.wrapper.pull2refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.waimai.modular.block.wrapper.WrapperView;

public final class PullToRefreshBlock extends WrapperView {
    public PullToRefreshView2 refreshView;

    public PullToRefreshBlock(final Context context) {
        super(context, null);
    }

    @Override
    public final View createPlaceholder() {
        // Throws IllegalStateException without a wrapper; otherwise the cast result is stored for
        // the later calls.
        if (null == getWrapper()) {
            throw new IllegalStateException("You must override getPullToRefreshViewImpl() in you ViewLayer!");
        }
        refreshView = (PullToRefreshView2) getWrapper();
        return refreshView.getView();
    }

    @Override
    public final void bindContent(@NonNull final View content) {
        refreshView.addView(content);
    }

    public final boolean isRefreshing() {
        return refreshView.isRefreshing();
    }

    public final void stopRefreshing() {
        refreshView.stopRefreshing();
    }

    @Override
    public final int getLayoutId() {
        // Returns 0 because the view comes from createPlaceholder, and attachView below does
        // nothing.
        return 0;
    }

    @Override
    public final void attachView(final View view) {
    }
}
