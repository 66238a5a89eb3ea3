/*
 * Click handler that puts touch focus on the fragment's SMS code field, matching the other focus
 * listener but checked against its own patch keys. A Robust patch on this class is tried first,
 * then one on VerifySMSFragment. The focus request runs only when both checks decline.
 */
package com.meituan.android.pay.sms;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FocusCodeInputOnClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The focused view is looked up through this reference on every click, so a replaced
     * smsCodeInput is picked up without rebuilding the listener.
     */
    private final VerifySMSFragment fragment;

    public FocusCodeInputOnClickListener(VerifySMSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = FocusCodeInputOnClickListener.changeQuickRedirect;
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e9f0a2c01b08d5ca8e393f2dc4cbd89", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e9f0a2c01b08d5ca8e393f2dc4cbd89");
        } else {
            Object[] fragmentArgs = {v};
            ChangeQuickRedirect fragmentRedirect = VerifySMSFragment.patchRedirect;
            // A supported fragment-level patch handles the click in place of the focus call and
            // ends the method here.
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "fecec8167b4982f1890237a87ac5db86", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "fecec8167b4982f1890237a87ac5db86");
                return;
            }
            fragment.smsCodeInput.requestFocusFromTouch();
        }

    }
}
