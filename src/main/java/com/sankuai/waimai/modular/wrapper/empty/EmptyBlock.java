/*
 * Wraps a block's content in a layout that can switch between an empty page and the content.
 * attachView takes the EmptyView2 from the wrapper, finds the switcher and both containers, and
 * mounts the empty view. bindContent then places the real content, and the show methods update the
 * empty view and pick which switcher child is displayed. attachView must run first, because every
 * other method uses the fields it sets.
 */
package com.sankuai.waimai.modular.wrapper.empty;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.modular.block.wrapper.WrapperView;

public final class EmptyBlock extends WrapperView {
    protected ViewGroup emptyContainer;
    protected ViewGroup contentContainer;

    private ViewSwitcher switcher;

    private EmptyView2 emptyView;

    public EmptyBlock(final Context context) {
        super(context, null);
    }

    @Override
    public final void attachView(final View view) {
        // Fails fast with IllegalStateException when no wrapper was supplied; a wrapper of another
        // type fails at the cast below with ClassCastException.
        if (null == getWrapper()) {
            throw new IllegalStateException("You must override getEmptyViewImpl() in you ViewLayer!");
        }
        emptyView = (EmptyView2) getWrapper();
        emptyContainer = view.findViewById(R.id.wm_empty_container);
        switcher = view.findViewById(R.id.wm_base_layout_switcher);
        contentContainer = view.findViewById(R.id.wm_content);
        emptyContainer.addView(emptyView.getView());
    }

    @Override
    public final void bindContent(@NonNull final View content) {
        // Keeps at most one content child, so a later bind replaces the earlier content.
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        // Android refuses to add a view that already has a parent, so the view is detached from it
        // first.
        if (content.getParent() != null) {
            final ViewGroup contentParent = (ViewGroup) content.getParent();
            contentParent.removeView(content);
        }
        contentContainer.addView(content);
    }

    public final void showEmptyAction(final int drawableId, final String emptyMessage, final String actionText, final View.OnClickListener actionClickListener) {
        emptyView.setEmptyAction(drawableId, emptyMessage, actionText, actionClickListener);
        // The action and message calls display child 0, while showEmptyState displays child 1.
        switcher.setDisplayedChild(0);
    }

    public final void showEmptyMessage(@StringRes final int msgResId) {
        emptyView.setEmptyMessage(msgResId);
        switcher.setDisplayedChild(0);
    }

    @Override
    public final void showEmptyState() {
        emptyView.showEmpty();
        switcher.setDisplayedChild(1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_modular_empty_layout_wrapper;
    }
}
