/*
 * Wraps a PayBaseCameraFragment as a Runnable whose run consults two patch points in order: first
 * this class's redirect, then PayBaseCameraFragment's static redirect with the fragment as the
 * target. When neither takes the call, run returns without doing anything.
 */
package com.meituan.android.ocr;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentRunnable implements Runnable {
    public static ChangeQuickRedirect redirectPatch;
    private final PayBaseCameraFragment fragment;

    private FragmentRunnable(PayBaseCameraFragment payBaseCameraFragment) {
        this.fragment = payBaseCameraFragment;
    }

    /**
     * Returns a new runnable per call, or the redirect's result when it handles creation; the
     * constructor is private.
     */
    public static Runnable create(PayBaseCameraFragment payBaseCameraFragment) {
        Object[] objArr = {payBaseCameraFragment};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        return new FragmentRunnable(payBaseCameraFragment);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The fragment's callback has no work beyond its patch hook.
        PayBaseCameraFragment payBaseCameraFragment = this.fragment;
        Object[] fragmentArgs = new Object[0];
        // The fragment class's redirect is read here rather than this class's, so a patch
        // installed for PayBaseCameraFragment decides whether anything happens for this fragment.
        ChangeQuickRedirect fragmentRedirect = PayBaseCameraFragment.redirectPatch;
        if (PatchProxy.isSupport(fragmentArgs, payBaseCameraFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, payBaseCameraFragment, fragmentRedirect, false, "");
        }
    }
}
