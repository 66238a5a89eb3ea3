/*
 * On dialog dismissal, passes the fragment, request id and Error fixed at construction, together
 * with the dismissed dialog, to SliderDialogFragment.onSliderErrorDismiss. If PatchProxy reports a
 * replacement for onDismiss, accessDispatch runs instead.
 */
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SliderErrorDismissListener implements DialogInterface.OnDismissListener {

    public static ChangeQuickRedirect patchRedirect;
    private final SliderDialogFragment fragment;
    private final String requestId;
    /**
     * The Error is held for the listener's lifetime, so a dismiss reported at any later time is
     * paired with this same error and request id.
     */
    private final Error error;

    public SliderErrorDismissListener(final SliderDialogFragment fragment, final String requestId, final Error error) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.error = error;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0eefbf14546cba6ba4e635a7e250b032", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0eefbf14546cba6ba4e635a7e250b032");
            return;
        }
        SliderDialogFragment.onSliderErrorDismiss(fragment, requestId, error, dialogInterface);
    }
}
