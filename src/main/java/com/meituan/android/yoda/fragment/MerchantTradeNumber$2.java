/*
 * Relays the result of submitting a typed trade number back to the fragment. Every callback first
 * hides the fragment's progress indicator. Start, next-verify and verify events are then passed on
 * to the fragment's verifyListener when one is set. Cancel only hides progress. An error either
 * starts a new trade-number request or goes to the fragment's error handling, and the input is
 * cleared when that handling does not take the error. submitPayOrder creates a new instance for
 * each submission.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;

import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantTradeNumber$2 implements VerifyListener {

    /**
     * Patch hook checked at the top of every callback: when PatchProxy.isSupport is true for a
     * call, accessDispatch handles it and the method returns without running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment whose progress indicator, listener and input view each callback acts on; it is set
     * once, in the constructor.
     */
    public final MerchantTradeNumber tradeNumber;

    public MerchantTradeNumber$2(MerchantTradeNumber fragment) {tradeNumber = fragment;}

    @Override
    public final void onStart(String requestCode, int progressCode, Bundle extras) {
        if (PatchProxy
                .isSupport(new Object[]{requestCode, progressCode, extras}, this, patchRedirect, false,
                        "b36b2ab6bb85300aca61167841326403", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, progressCode, extras}, this, patchRedirect, false,
                    "b36b2ab6bb85300aca61167841326403");
            return;
        }
        // Progress shown by submitPayOrder is dismissed before anything else; the forward below is
        // skipped when the fragment has no verifyListener.
        tradeNumber.hideProgress();
        if (null != tradeNumber.verifyListener) {
            tradeNumber.verifyListener.onStart(requestCode, progressCode, extras);
        }
    }

    @Override
    public final void onNextVerify(String requestCode, int progressCode, Bundle extras) {
        if (PatchProxy
                .isSupport(new Object[]{requestCode, progressCode, extras}, this, patchRedirect, false,
                        "96876818d38c6d0ac47bb10f42a9416e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, progressCode, extras}, this, patchRedirect, false,
                    "96876818d38c6d0ac47bb10f42a9416e");
            return;
        }
        tradeNumber.hideProgress();
        if (null != tradeNumber.verifyListener) {
            tradeNumber.verifyListener.onNextVerify(requestCode, progressCode, extras);
        }
    }

    @Override
    public final void onVerify(String requestCode, String params) {
        if (PatchProxy
                .isSupport(new Object[]{requestCode, params}, this, patchRedirect, false,
                        "bbae078c4284f647de98d5632a7a5857", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, params}, this, patchRedirect, false,
                    "bbae078c4284f647de98d5632a7a5857");
            return;
        }
        tradeNumber.hideProgress();
        if (null != tradeNumber.verifyListener) {
            tradeNumber.verifyListener.onVerify(requestCode, params);
        }
    }

    @Override
    public final void onCancel(String requestCode) {
        if (PatchProxy
                .isSupport(new Object[]{requestCode}, this, patchRedirect, false,
                        "b86ff76812b0dfd31a4c6e195376ffb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false,
                    "b86ff76812b0dfd31a4c6e195376ffb1");
            return;
        }
        // Cancellation is not passed on to verifyListener; only the progress indicator is
        // dismissed.
        tradeNumber.hideProgress();
    }

    @Override
    public final void onError(String requestCode, Error error) {
        if (PatchProxy
                .isSupport(new Object[]{requestCode, error}, this, patchRedirect, false,
                        "545e63a0c753e29b63d2f00dda5db8b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false,
                    "545e63a0c753e29b63d2f00dda5db8b1");
            return;
        }
        tradeNumber.hideProgress();

        // Error code 121072 starts the flow again by requesting a fresh trade-number prompt
        // instead of reporting the error, and the null check keeps error.code from being read on a
        // null error.
        if (null != error && error.code == 121072) {
            MerchantTradeNumber.reloadData(tradeNumber);
            return;

        // For every other error, including a null error, the error goes to handleError with the
        // third argument true, and the typed number is cleared when handleError did not take it.
        } else if (!tradeNumber.handleError(requestCode, error, true)) {
            MerchantTradeNumber.getInputView(tradeNumber).clear();
        }
    }
}
