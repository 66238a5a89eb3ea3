/*
 * Click handler for the back control of GradientToolbarView. It forwards the tap to the toolbar's
 * backListener if one is set.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The toolbar whose backListener is read at click time rather than at creation, so a listener
     * set later is still used.
     */
    private final GradientToolbarView toolbar;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
        } else {
            GradientToolbarView toolbar = this.toolbar;
            // The toolbar's own patch redirect is checked as well, and it replaces this body when
            // active.
            if (PatchProxy.isSupport(new Object[]{view}, toolbar, GradientToolbarView.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, toolbar, GradientToolbarView.patchRedirect, false, "");
                return;
            }
            // When no backListener is set, the click does nothing.
            if (toolbar.backListener != null) {
                toolbar.backListener.onBackClick();
            }
        }
    }

    private ToolbarBackClickListener(GradientToolbarView gradientToolbarView) {
        this.toolbar = gradientToolbarView;
    }

    /**
     * Callers use this factory because the constructor is private. An active patch redirect
     * supplies the listener instead of a new instance.
     */
    public static View.OnClickListener create(GradientToolbarView gradientToolbarView) {
        return (PatchProxy.isSupport(new Object[]{gradientToolbarView}, null, patchRedirect, true, "", 4611686018427387904L)) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{gradientToolbarView}, null, patchRedirect, true, "") : new ToolbarBackClickListener(gradientToolbarView);
    }
}
