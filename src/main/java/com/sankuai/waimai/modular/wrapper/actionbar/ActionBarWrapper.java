/*
 * Wrapper block whose content view is an ActionBarContainer. applyConfig forwards a config to that
 * container, which styles the bar it holds and adjusts the content margin.
 */
package com.sankuai.waimai.modular.wrapper.actionbar;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.block.wrapper.WrapperBlock;
import com.sankuai.waimai.modular.block.wrapper.WrapperView;

/**
 * Description : 基于{@link ActionBar2}实现的wrapper
 */
public final class ActionBarWrapper extends WrapperBlock {
    /**
     * Hook passed to every PatchProxy check in this class. When a check reports support, the
     * call's result comes from PatchProxy.accessDispatch instead of from the method body.
     */
    public static ChangeQuickRedirect redirect;



    /**
     * Builds a fresh container for the given context on each call; the PatchProxy branch also
     * casts the dispatched result to ActionBarContainer.
     */
    @Override
    public final WrapperView createContent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "a9851e51e3df6b3d5341172fec54b415", 4611686018427387904L)) {
            return (ActionBarContainer) PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "a9851e51e3df6b3d5341172fec54b415");
        }
        return new ActionBarContainer(context);
    }

    public ActionBarWrapper(Context context, ActionBar2 wrapper) {
        // The ActionBar2 goes to WrapperBlock unchanged; this constructor adds nothing beyond the
        // PatchProxy check.
        super(context, wrapper);
        if (PatchProxy.isSupport(new Object[]{context, wrapper}, this, redirect, false, "c853ae90b944c5d9dff204be0a0eac87", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, wrapper}, this, redirect, false, "c853ae90b944c5d9dff204be0a0eac87");
            return;
        }
    }

    /**
     * This throws ClassCastException unless getWrapperView() returns an ActionBarContainer, the only
     * type createContent builds. The config is forwarded unchanged.
     */
    public final void applyConfig(ActionBarConfig actionBarConfig) {
        if (PatchProxy.isSupport(new Object[]{actionBarConfig}, this, redirect, false, "87b6718b434daefd8aa70add66ed4a97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actionBarConfig}, this, redirect, false, "87b6718b434daefd8aa70add66ed4a97");
            return;
        }
        ((ActionBarContainer) getWrapperView()).applyConfig(actionBarConfig);
    }

}
