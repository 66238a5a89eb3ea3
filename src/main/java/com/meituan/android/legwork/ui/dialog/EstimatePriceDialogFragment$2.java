/*
 * Task that raises the soft keyboard for the price input of the dialog fragment it was built with.
 * It reads that field through the static accessor when it runs, not when it is built, so findViews
 * must have bound the input by then.
 */
package com.meituan.android.legwork.ui.dialog;

import com.meituan.android.legwork.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EstimatePriceDialogFragment$2 implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final EstimatePriceDialogFragment fragment;

    public EstimatePriceDialogFragment$2(EstimatePriceDialogFragment estimatePriceDialogFragment) {
        this.fragment = estimatePriceDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ee0052f067e9f4c56ae8ffb560a0e1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ee0052f067e9f4c56ae8ffb560a0e1a");
            return;
        }
        KeyboardUtils.showSoftKeyboard(EstimatePriceDialogFragment.getPriceInput(this.fragment));
    }
}
