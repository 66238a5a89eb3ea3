/*
 * Turns a click into a price read from the estimate-price dialog's input and hands it to the
 * dialog's listener. The static create factory wraps an EstimatePriceDialogFragment, and onClick
 * reads and acts on that fragment's priceInput, listener and dismiss directly, so it shares their
 * state. Both methods first offer the call to a Robust patch redirect and run their own body only
 * when none claims it.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.android.legwork.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EstimatePriceClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final EstimatePriceDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If the installed patch redirect supports this method, the call is dispatched there and
        // the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1c482af002d3111a70a5fb6f13360a0", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1c482af002d3111a70a5fb6f13360a0");
        } else {
            EstimatePriceDialogFragment estimatePriceDialogFragment = this.fragment;
            Object[] fragmentArgs = {view};
            ChangeQuickRedirect fragmentRedirect = EstimatePriceDialogFragment.quickRedirect;
            // A second check, against the fragment's own redirect, lets a patch replace the
            // fragment-side handling; when it does, the method returns without parsing.
            if (PatchProxy.isSupport(fragmentArgs, estimatePriceDialogFragment, fragmentRedirect, false, "bd1ed43b805cf3efec54d8baa661c285", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, estimatePriceDialogFragment, fragmentRedirect, false, "bd1ed43b805cf3efec54d8baa661c285");
                return;
            }
            // With no input view there is nothing to read, so the click does nothing.
            if (estimatePriceDialogFragment.priceInput != null) {
                String text = estimatePriceDialogFragment.priceInput.getText().toString();
                // Defaults to 0: text shorter than four characters makes substring throw, and a
                // remainder such as "1.5" makes Long.valueOf throw; both are caught and leave 0,
                // while "abcd25" yields 25.
                long price = 0L;
                try {
                    // the number follows a four-character prefix
                    price = Long.valueOf(text.substring(4, text.length()));
                } catch (Exception e) {
                    // unparsable input leaves the price at 0
                }
                // Without a listener the dialog stays open and the keyboard stays up; otherwise
                // the keyboard is hidden through the input, the dialog is dismissed, and only then
                // is the price delivered.
                if (estimatePriceDialogFragment.listener != null) {
                    KeyboardUtils.hideKeyboard(estimatePriceDialogFragment.priceInput);
                    estimatePriceDialogFragment.dismiss();
                    estimatePriceDialogFragment.listener.onPriceConfirmed(price);
                }
            }
        }
    }

    /**
     * Private, so instances come only from create.
     */
    private EstimatePriceClickListener(EstimatePriceDialogFragment estimatePriceDialogFragment) {
        this.fragment = estimatePriceDialogFragment;
    }

    /**
     * Returns the listener typed as View.OnClickListener; a supporting patch redirect may return
     * its own listener instead.
     */
    public static View.OnClickListener create(EstimatePriceDialogFragment estimatePriceDialogFragment) {
        Object[] objArr = {estimatePriceDialogFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "02cc6d1abce2e93e2df52d402b4537bb", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "02cc6d1abce2e93e2df52d402b4537bb");
        }
        return new EstimatePriceClickListener(estimatePriceDialogFragment);
    }
}
