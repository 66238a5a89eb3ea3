package com.meituan.android.paybase.voiceprint.fragment;

import android.view.View;

import com.meituan.android.paybase.voiceprint.VoicePrintVerifyActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click handler for the extra button on page 6. It keeps the fragment so the fragment's own click
 * logic can be patched separately.
 */
public final class VerifyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoicePrintVerifyFragment fragment;

    private VerifyClickListener(final VoicePrintVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final VoicePrintVerifyFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "0b663b86e30fdc64839f6ef5a794a366", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, redirect, true,
                    "0b663b86e30fdc64839f6ef5a794a366");
        }
        return new VerifyClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "06470393eae3070c5898c7e085c9c405", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "06470393eae3070c5898c7e085c9c405");
            return;
        }
        // Patch hook of the fragment's own click handler
        Object[] fragmentArgs = {view};
        ChangeQuickRedirect fragmentRedirect = VoicePrintVerifyFragment.changeQuickRedirect;
        // A patch on this class is checked first, then one on the fragment, and either one skips
        // the default. The default casts the host to VoicePrintVerifyActivity and hands it the page's
        // action (page 6: pay with the password instead). Any other host throws ClassCastException.
        if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "41e56fac837ee768606c650e7c72e499", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "41e56fac837ee768606c650e7c72e499");
            return;
        }
        ((VoicePrintVerifyActivity) fragment.getActivity()).onPageAction(fragment.getPage());
    }
}
