/*
 * Click handler for the price dialog's cancel control: it hides the soft keyboard from the owning
 * fragment's price input and then dismisses that fragment, which is captured at construction and
 * is its only state.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.android.legwork.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EstimatePriceDialogFragment$1 implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    public final EstimatePriceDialogFragment fragment;

    public EstimatePriceDialogFragment$1(EstimatePriceDialogFragment estimatePriceDialogFragment) {
        this.fragment = estimatePriceDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When a patch is registered and reports support for this method, the patched code runs
        // instead and neither step below happens.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "793b5a5bd507563967d8b799541cec21", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "793b5a5bd507563967d8b799541cec21");
            return;
        }
        KeyboardUtils.hideSoftKeyboard(EstimatePriceDialogFragment.getPriceInput(this.fragment));
        this.fragment.dismiss();
    }
}
