/*
 * Turns a PayBaseCameraFragment into a View.OnClickListener that passes every click, with its
 * view, to the fragment's onViewClick. Because the constructor is private, create is the only way
 * to obtain one.
 */
package com.meituan.android.ocr;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirectPatch;
    /**
     * Strong reference held for the listener's lifetime, so the fragment stays reachable while the
     * listener is.
     */
    private final PayBaseCameraFragment fragment;

    private FragmentClickListener(PayBaseCameraFragment payBaseCameraFragment) {
        this.fragment = payBaseCameraFragment;
    }

    /**
     * Builds a new listener on each call; when the redirect handles creation, its returned
     * listener is used instead.
     */
    public static View.OnClickListener create(PayBaseCameraFragment payBaseCameraFragment) {
        Object[] objArr = {payBaseCameraFragment};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        return new FragmentClickListener(payBaseCameraFragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.fragment.onViewClick(view);
    }
}
