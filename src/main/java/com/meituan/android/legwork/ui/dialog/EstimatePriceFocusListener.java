/*
 * Reacts to the price input gaining focus by marking it selected and revealing the dialog's
 * max-tip view. create wraps an EstimatePriceDialogFragment whose priceInput and maxTipView fields
 * onFocusChange touches directly, and a follow-up task built from that fragment is posted to the
 * input. Each method defers to a Robust patch redirect when one supports it.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EstimatePriceFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect quickRedirect;
    private final EstimatePriceDialogFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The focus flag reaches the patch dispatcher boxed as a Byte, 1 for true and 0 for false.
        Object[] objArr = {view, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "963e94981ab9dc7cee89c50ef7597186", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "963e94981ab9dc7cee89c50ef7597186");
        } else {
            EstimatePriceDialogFragment estimatePriceDialogFragment = this.fragment;
            Object[] fragmentArgs = {view, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect fragmentRedirect = EstimatePriceDialogFragment.quickRedirect;
            if (PatchProxy.isSupport(fragmentArgs, estimatePriceDialogFragment, fragmentRedirect, false, "716da3a01619aa353250dd3204469384", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, estimatePriceDialogFragment, fragmentRedirect, false, "716da3a01619aa353250dd3204469384");
                return;
            }
            // Only gaining focus is handled; losing it leaves the selected state and the tip's
            // visibility as they were.
            if (z) {
                estimatePriceDialogFragment.priceInput.setSelected(true);
                estimatePriceDialogFragment.maxTipView.setVisibility(View.VISIBLE);
                // Posting queues the fragment's task on the input's message queue, so it runs
                // after this callback returns rather than inside it.
                estimatePriceDialogFragment.priceInput.post(new EstimatePriceDialogFragment$2(estimatePriceDialogFragment));
            }
        }
    }

    private EstimatePriceFocusListener(EstimatePriceDialogFragment estimatePriceDialogFragment) {
        this.fragment = estimatePriceDialogFragment;
    }

    /**
     * Used in place of the private constructor; a supporting patch redirect may return its own
     * listener.
     */
    public static View.OnFocusChangeListener create(EstimatePriceDialogFragment estimatePriceDialogFragment) {
        Object[] objArr = {estimatePriceDialogFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "49b6abe570174f37bcffb6935b284cfe", 4611686018427387904L)) {
            return (View.OnFocusChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "49b6abe570174f37bcffb6935b284cfe");
        }
        return new EstimatePriceFocusListener(estimatePriceDialogFragment);
    }
}
