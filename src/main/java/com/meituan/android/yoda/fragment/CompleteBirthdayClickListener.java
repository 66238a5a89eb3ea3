/*
 * Turns clicks into calls to CompleteBirthdayFragment.handleBirthdayClick, passing the fragment
 * captured at creation together with the clicked view. The private constructor leaves create as
 * the only way to get one. create may return a patched listener instead of a fresh instance.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompleteBirthdayClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held for the listener's lifetime, so a listener left attached to a view keeps this fragment
     * reachable.
     */
    private final CompleteBirthdayFragment fragment;

    private CompleteBirthdayClickListener(CompleteBirthdayFragment completeBirthdayFragment) {
        fragment = completeBirthdayFragment;
    }

    public static View.OnClickListener create(CompleteBirthdayFragment completeBirthdayFragment) {
        ChangeQuickRedirect changeQuickRedirect = CompleteBirthdayClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{completeBirthdayFragment}, null, changeQuickRedirect, true, "545a0f5f8067a3e78255004110e57308", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{completeBirthdayFragment}, null, changeQuickRedirect, true, "545a0f5f8067a3e78255004110e57308");
        }
        return new CompleteBirthdayClickListener(completeBirthdayFragment);
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = CompleteBirthdayClickListener.changeQuickRedirect;
        // A patched onClick replaces the forward, and the view is handed to the patch in a
        // one-element array.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "18da06bc5b3d210f5f3185baed97b644", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "18da06bc5b3d210f5f3185baed97b644");
        } else {
            CompleteBirthdayFragment.handleBirthdayClick(fragment, view);
        }
    }
}
