/*
 * Turns a click into a hook on a GradientToolbarView that only a patch can fill. create wraps the
 * toolbar. onClick first offers the click to this class's patchRedirect and then to the toolbar's.
 * Nothing else runs after either check.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GradientToolbarClickListener implements View.OnClickListener {

    /**
     * Patch redirect for this class's own methods; both create and onClick consult it before
     * running their bodies.
     */
    public static ChangeQuickRedirect patchRedirect;

    private final GradientToolbarView toolbar;

    private GradientToolbarClickListener(GradientToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnClickListener create(GradientToolbarView toolbar) {
        // Static check (null receiver, static flag true): when it is supported, the patched
        // factory's listener is returned instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{toolbar}, null, patchRedirect, true, "4aefbf9135d995b4e410dfd9e9cde502", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{toolbar}, null, patchRedirect, true, "4aefbf9135d995b4e410dfd9e9cde502");
        }

        return new GradientToolbarClickListener(toolbar);
    }

    @Override
    public final void onClick(View v) {
        // When the listener-level patch handles the click, it returns at once, so the
        // toolbar-level check below is never reached.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "e478974667b2a9c3a0fb79632bf14a33", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "e478974667b2a9c3a0fb79632bf14a33");
            return;
        }

        GradientToolbarView toolbar = this.toolbar;
        // The toolbar hook has no default action; only a patch can supply one.
        if (PatchProxy.isSupport(new Object[]{v}, toolbar, GradientToolbarView.patchRedirect, false, "faf5cb8f423588c3eb5ef7516043240a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, toolbar, GradientToolbarView.patchRedirect, false, "faf5cb8f423588c3eb5ef7516043240a");
        }
    }
}
