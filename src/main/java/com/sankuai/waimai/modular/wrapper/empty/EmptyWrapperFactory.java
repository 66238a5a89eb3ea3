/*
 * Installs an EmptyBlock as this block's content and forwards the empty-page calls to it. Each
 * call looks the block up again through getWrapperView(), so the show methods are meant for use
 * after createContent has produced it.
 */
package com.sankuai.waimai.modular.wrapper.empty;

import android.content.Context;
import android.view.View;

import com.sankuai.waimai.modular.block.wrapper.WrapperBlock;
import com.sankuai.waimai.modular.block.wrapper.WrapperView;

public final class EmptyWrapperFactory extends WrapperBlock {
    public EmptyWrapperFactory(final Context context, final EmptyView2 emptyView) {
        super(context, emptyView);
    }

    /**
     * Returns a new EmptyBlock on each call. The EmptyView2 goes to the superclass constructor,
     * and the block reads it back through getWrapper() in attachView.
     */
    @Override
    public final WrapperView createContent(final Context context) {
        return new EmptyBlock(context);
    }

    /**
     * Each call below casts getWrapperView() to EmptyBlock; any other block type throws
     * ClassCastException.
     */
    public final void showEmptyAction(final int drawableId, final String emptyMessage, final String actionText, final View.OnClickListener actionClickListener) {
        final EmptyBlock block = (EmptyBlock) getWrapperView();
        block.showEmptyAction(drawableId, emptyMessage, actionText, actionClickListener);
    }

    public final void showEmptyMessage(final int msgResId) {
        final EmptyBlock block = (EmptyBlock) getWrapperView();
        block.showEmptyMessage(msgResId);
    }

    public final void showEmptyState() {
        final EmptyBlock block = (EmptyBlock) getWrapperView();
        block.showEmptyState();
    }
}
