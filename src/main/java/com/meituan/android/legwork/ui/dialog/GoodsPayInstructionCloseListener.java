/*
 * Dismisses the goods-payment instruction dialog when the bound view is clicked. create wraps the
 * fragment in the listener. onClick first lets a PatchProxy redirect on this class handle the
 * click, then one on the fragment's class, and calls dismiss only when neither does.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GoodsPayInstructionCloseListener implements View.OnClickListener {
    /**
     * Consulted by PatchProxy before create and onClick run; nothing in this file assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final GoodsPayInstructionDialogFragment fragment;

    private GoodsPayInstructionCloseListener(final GoodsPayInstructionDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final GoodsPayInstructionDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, GoodsPayInstructionCloseListener.patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, GoodsPayInstructionCloseListener.patchRedirect, true, "");
        }
        return new GoodsPayInstructionCloseListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, GoodsPayInstructionCloseListener.patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, GoodsPayInstructionCloseListener.patchRedirect, false, "");
            return;
        }
        // The fragment's redirect receives only the view, unlike the goods-payment click
        // listeners, which also pass their bean.
        if (PatchProxy.isSupport(new Object[]{view}, this.fragment, GoodsPayInstructionDialogFragment.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this.fragment, GoodsPayInstructionDialogFragment.quickRedirect, false, "");
            return;
        }
        this.fragment.dismiss();
    }
}
