/*
 * Click listener that passes each click and its view to the verify fragment's back handler, unless
 * the patch redirect claims the call, in which case the handler is skipped.
 */
package com.meituan.android.pay.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyBackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment that receives every click, fixed at construction.
     */
    private final HelloPayVerifyFragment fragment;

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A claimed call returns right away, without reaching the fragment.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        fragment.onVerifyBackClick(view);
    }

    public VerifyBackClickListener(final HelloPayVerifyFragment fragment) {
        this.fragment = fragment;
    }
}
