/*
 * Closes an OrderFlowDialogFragment when the bound view is clicked. create wraps the fragment.
 * onClick offers the click to this class's patch redirect and then to the fragment's, and
 * dismisses the fragment only if neither claims it.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderFlowDismissClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final OrderFlowDialogFragment dialogFragment;

    private OrderFlowDismissClickListener(OrderFlowDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public static View.OnClickListener create(OrderFlowDialogFragment dialogFragment) {
        // Static factory check; a supported patch returns its own listener instead of a new
        // instance.
        if (PatchProxy.isSupport(new Object[]{dialogFragment}, null, patchRedirect, true, "751e68eaf3c6dcc030064c8aaf2a54b8", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialogFragment}, null, patchRedirect, true, "751e68eaf3c6dcc030064c8aaf2a54b8");
        }

        return new OrderFlowDismissClickListener(dialogFragment);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "8c449c5e97339ebe224cd7bd6660ee5b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "8c449c5e97339ebe224cd7bd6660ee5b");
            return;
        }

        OrderFlowDialogFragment dialogFragment = this.dialogFragment;
        // Fragment-level patch hook; when supported, it replaces the dismiss below rather than
        // running in addition to it.
        if (PatchProxy.isSupport(new Object[]{v}, dialogFragment, OrderFlowDialogFragment.patchRedirect, false, "870ce42d0089ba8fe4207ddd36154fea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, dialogFragment, OrderFlowDialogFragment.patchRedirect, false, "870ce42d0089ba8fe4207ddd36154fea");
            return;
        }

        // Reached only when neither patch check handled the click.
        dialogFragment.dismiss();
    }
}
