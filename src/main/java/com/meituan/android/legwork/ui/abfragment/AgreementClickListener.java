/*
 * Opens the agreement introduction web page from a BuyHomeFragment and then records a tracking
 * event on that fragment. create builds the listener unless the static patchRedirect routes
 * construction elsewhere. onClick checks its own redirect first, then the fragment's
 * changeQuickRedirect, and runs its body only when neither takes the call.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.utils.PageRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 协议介绍
 */
public final class AgreementClickListener implements View.OnClickListener {
    /**
     * Static redirect hook read by PatchProxy.isSupport; while it takes no call, the normal method
     * bodies run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final BuyHomeFragment fragment;

    private AgreementClickListener(BuyHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Factory used in place of the private constructor, so a redirect can supply a different
     * listener.
     */
    public static View.OnClickListener create(BuyHomeFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "");
        } else {
            return new AgreementClickListener(fragment);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        // The fragment's redirect is checked second, so a redirect on this listener takes priority
        // over one on the fragment.
        if (PatchProxy.isSupport(new Object[]{view}, fragment, BuyHomeFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, BuyHomeFragment.changeQuickRedirect, false, "");
            return;
        }
        // getActivity returns null once the fragment is detached, so the page opens only while
        // attached; the tracking event below is recorded either way.
        if (fragment.getActivity() != null) {
            PageRouter.openWebPage(fragment.getActivity(), "static/agreement/introduction", 2);
        }
        fragment.trackEvent("", null, null);
    }
}
