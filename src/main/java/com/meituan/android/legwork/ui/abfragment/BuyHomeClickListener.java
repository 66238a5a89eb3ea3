/*
 * Click listener that opens the buy-flow preview screen with the text currently in the fragment's
 * home edit box, then records a tracking event. The constructor is private, so instances come only
 * from create. Both this class and the fragment are checked with PatchProxy first, and a
 * registered patch on either one replaces the listener's handling entirely.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.ui.abactivity.BuyPreviewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BuyHomeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BuyHomeFragment fragment;

    private BuyHomeClickListener(BuyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Object[] args = new Object[]{view};
        // If a patch is registered on this class, it handles the click and nothing below runs.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            BuyHomeFragment homeFragment = this.fragment;
            Object[] fragmentArgs = new Object[]{view};
            ChangeQuickRedirect fragmentRedirect = BuyHomeFragment.changeQuickRedirect;
            // The second check uses the fragment's redirect, so a patch on the fragment side can
            // also take over the click.
            if (PatchProxy.isSupport(fragmentArgs, homeFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, homeFragment, fragmentRedirect, false, "");
            } else {
                // The edit text is read at click time, so the preview gets whatever the user has
                // typed by then, not the text present when the listener was made.
                BuyPreviewActivity.startWithGoodsDetail(homeFragment, homeFragment.homeEdit.getEditText());
                homeFragment.trackEvent("", null, homeFragment.homeEdit.withAbTest(null));
            }
        }
    }

    public static View.OnClickListener create(BuyHomeFragment fragment) {
        Object[] args = new Object[]{fragment};
        // Static factory: a registered patch may return a different listener, otherwise a new one
        // is bound to the fragment.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "") : new BuyHomeClickListener(fragment);
    }
}
