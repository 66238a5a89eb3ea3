/*
 * When a dialog is dismissed, passes the fragment, request id and token fixed at construction,
 * plus the dismissed dialog, to SliderDialogFragment.onSliderDismiss. A reported PatchProxy
 * replacement for onDismiss runs instead of that call.
 */
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SliderDismissListener implements DialogInterface.OnDismissListener {

    public static ChangeQuickRedirect patchRedirect;
    private final SliderDialogFragment fragment;
    /**
     * requestId and token are captured once, so every dismiss reported by this listener carries
     * the same pair.
     */
    private final String requestId;
    private final String token;

    public SliderDismissListener(final SliderDialogFragment fragment, final String requestId, final String token) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.token = token;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "813983f26351c856e1b5e5c5a92f5315", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "813983f26351c856e1b5e5c5a92f5315");
            return;
        }
        SliderDialogFragment.onSliderDismiss(fragment, requestId, token, dialogInterface);
    }
}
