/*
 * Forwards a click to a GradientToolbarView's clickCallback, after this class's patch redirect and
 * then the toolbar's have had a chance to take it. Unlike GradientToolbarClickListener, it has a
 * default action: invoking the callback when one is set.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolbarCallbackClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final GradientToolbarView toolbar;

    private ToolbarCallbackClickListener(GradientToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnClickListener create(GradientToolbarView toolbar) {
        // Static factory check; a supported patch supplies the listener instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{toolbar}, null, patchRedirect, true, "5a1ca95c7dcc6dcbfacb5ee9ded61bf8", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{toolbar}, null, patchRedirect, true, "5a1ca95c7dcc6dcbfacb5ee9ded61bf8");
        }
        return new ToolbarCallbackClickListener(toolbar);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "81de9b19e527c420b3b6e831207afcc1", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "81de9b19e527c420b3b6e831207afcc1");
            return;
        }

        GradientToolbarView toolbar = this.toolbar;
        // Toolbar-level patch; when supported, it replaces the callback invocation below.
        if (PatchProxy.isSupport(new Object[]{v}, toolbar, GradientToolbarView.patchRedirect, false, "cefb4aa5a2975b731ddc616169950142", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, toolbar, GradientToolbarView.patchRedirect, false, "cefb4aa5a2975b731ddc616169950142");
            return;
        }

        // With no callback set, the click is ignored; the clicked View is not passed on, because
        // the callback's onClick takes no arguments.
        if (toolbar.clickCallback != null) {
            toolbar.clickCallback.onClick();
        }
    }
}
