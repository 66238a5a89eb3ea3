/*
 * Dismisses a ShareChannelDialogFragment when the bound view is clicked. create wraps the
 * fragment. onClick lets this class's patch redirect, then the fragment's, take the click first,
 * and calls dismiss only when neither does.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareDismissClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final ShareChannelDialogFragment fragment;

    private ShareDismissClickListener(ShareChannelDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShareChannelDialogFragment fragment) {
        // Static factory check; a supported patch returns its own listener.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "b90241423aa8b7624e7e92e2437b0e1f", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "b90241423aa8b7624e7e92e2437b0e1f");
        }
        return new ShareDismissClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "c55894fa1585c431de8b4fd0b01e6a94", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "c55894fa1585c431de8b4fd0b01e6a94");
            return;
        }

        ShareChannelDialogFragment fragment = this.fragment;
        // Fragment-level patch hook; when supported, it replaces the dismiss instead of adding to
        // it.
        if (PatchProxy.isSupport(new Object[]{v}, fragment, ShareChannelDialogFragment.patchRedirect, false, "c1b938f22a1763ac696bef86d6373a5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, fragment, ShareChannelDialogFragment.patchRedirect, false, "c1b938f22a1763ac696bef86d6373a5b");
            return;
        }

        // Reached only when neither patch check handled the click.
        fragment.dismiss();
    }
}
