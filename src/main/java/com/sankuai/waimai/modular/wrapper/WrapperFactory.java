/*
 * Static helpers that build a wrapper block around a view and attach it in one step.
 * createActionBar takes the block's LogicView, asks it for an ActionBar2 and passes both to
 * attachActionBar, which wraps the bar in an ActionBarWrapper bound to the view's root.
 * createEmptyWrapper does the same for an EmptyView2, using an EmptyWrapperFactory on the given
 * parent. Each wrapper is built from the parent's Context and has attachView(parent) called on it
 * before it is returned.
 */
package com.sankuai.waimai.modular.wrapper;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBarWrapper;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBar2;
import com.sankuai.waimai.modular.wrapper.empty.EmptyView2;
import com.sankuai.waimai.modular.wrapper.empty.EmptyWrapperFactory;

/**
 * Description : 真实的Wrapper工厂类
 */
public final class WrapperFactory {
    public static ChangeQuickRedirect redirect;

    /**
     * Requires a non-null container. view.createActionBar() runs on every call, and each call
     * builds and attaches a fresh ActionBarWrapper.
     */
    public static ActionBarWrapper createActionBar(AbsBlock container) {
        if (PatchProxy.isSupport(new Object[]{container}, null, redirect, true, "91e1258653f8de9e9b34c6a99976f169", 4611686018427387904L)) {
            return (ActionBarWrapper) PatchProxy.accessDispatch(new Object[]{container}, null, redirect, true, "91e1258653f8de9e9b34c6a99976f169");
        }
        LogicView view = container.getView2();
        return attachActionBar(view.getRootView(), view.createActionBar());
    }

    private static ActionBarWrapper attachActionBar(View parent, ActionBar2 actionBar) {
        if (PatchProxy.isSupport(new Object[]{parent, actionBar}, null, redirect, true, "be294f5b67e96a0f330f1fcd81fcbca5", 4611686018427387904L)) {
            return (ActionBarWrapper) PatchProxy.accessDispatch(new Object[]{parent, actionBar}, null, redirect, true, "be294f5b67e96a0f330f1fcd81fcbca5");
        }
        ActionBarWrapper decor = new ActionBarWrapper(parent.getContext(), actionBar);
        decor.attachView(parent);
        return decor;
    }

    /**
     * Empty View
     * Generate a {@link EmptyWrapperFactory} and attach to the parent.
     */
    public static EmptyWrapperFactory createEmptyWrapper(View parent, EmptyView2 emptyView) {
        if (PatchProxy.isSupport(new Object[]{parent, emptyView}, null, redirect, true, "7d91c219cfaa9a47709b9602c6e404ea", 4611686018427387904L)) {
            return (EmptyWrapperFactory) PatchProxy.accessDispatch(new Object[]{parent, emptyView}, null, redirect, true, "7d91c219cfaa9a47709b9602c6e404ea");
        }
        // parent supplies both the Context and the attach target, so it must be non-null.
        EmptyWrapperFactory manager = new EmptyWrapperFactory(parent.getContext(), emptyView);
        manager.attachView(parent);
        return manager;
    }

}
