/*
 * Makes a click on some view act as a click on a CheckView's checkButton. create wraps the
 * CheckView, and onClick calls performClick on that button. onClick goes through two PatchProxy
 * checks first: one keyed to this class's patchRedirect, then one keyed to CheckView.patchRedirect
 * with the CheckView as receiver. Either check can replace the button click with dispatched code.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckViewClickListener implements View.OnClickListener {
    /**
     * Hook checked by both create and onClick; when PatchProxy.isSupport accepts it, the rest of
     * the method is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final CheckView checkView;

    public static View.OnClickListener create(CheckView checkView) {
        Object[] objArr = {checkView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "36f89c3c15f8a9417956d3a4a87e23a5", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "36f89c3c15f8a9417956d3a4a87e23a5");
        }
        return new CheckViewClickListener(checkView);
    }

    private CheckViewClickListener(CheckView checkView) {
        this.checkView = checkView;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "adcd6f8af4305e68459137b9ec6a3eb4", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "adcd6f8af4305e68459137b9ec6a3eb4");
            return;
        }
        // The second check uses CheckView's own redirect and the wrapped CheckView as the
        // receiver, so CheckView-level dispatched code can take over the forwarding step even when
        // this listener's hook does not.
        CheckView target = this.checkView;
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = CheckView.patchRedirect;
        if (PatchProxy.isSupport(objArr2, target, changeQuickRedirect2, false, "2bd39d96ded5f24b1d38919cbf6f2cf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, target, changeQuickRedirect2, false, "2bd39d96ded5f24b1d38919cbf6f2cf2");
        } else {
            // performClick runs whatever click listener the button has, as a real tap on the
            // button would.
            target.checkButton.performClick();
        }
    }
}
