/*
 * Wraps a CheckView.ClickTarget as a View.OnClickListener. create builds the wrapper, and onClick
 * hands the stored target and the clicked view to CheckView.onTargetClick. Both methods first ask
 * PatchProxy whether a replacement is registered in patchRedirect, and if so they run
 * PatchProxy.accessDispatch instead of their own body.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckViewClickDelegate implements View.OnClickListener {
    /**
     * Hook shared by all instances and checked at the start of each method here; when
     * PatchProxy.isSupport accepts it, the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final CheckView.ClickTarget target;

    public static View.OnClickListener create(CheckView.ClickTarget clickTarget) {
        Object[] objArr = {clickTarget};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9fe609f7e5d196a8b70539cc1814cfb2", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9fe609f7e5d196a8b70539cc1814cfb2");
        }
        return new CheckViewClickDelegate(clickTarget);
    }

    /**
     * Private, so outside code can only get an instance through create.
     */
    private CheckViewClickDelegate(CheckView.ClickTarget clickTarget) {
        this.target = clickTarget;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3203cfcefba7f782b9f926d91e5b183", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3203cfcefba7f782b9f926d91e5b183");
            return;
        }
        // The delegate keeps no click logic of its own; CheckView decides what the click does with
        // this target.
        CheckView.onTargetClick(this.target, view);
    }
}
