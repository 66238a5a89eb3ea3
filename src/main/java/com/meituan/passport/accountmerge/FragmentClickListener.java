/*
 * Click listener that forwards each click to the bound AccountMergeFragment's onCloseClick.
 * ShowButtonAction installs it on the fragment's closeButton. The constructor is private, so
 * instances come from the static create factory, which a patch can replace.
 */
package com.meituan.passport.accountmerge;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountMergeFragment fragment;

    private FragmentClickListener(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener on every call, so each install gets its own instance.
     */
    public static View.OnClickListener create(AccountMergeFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "0c70a01478b0774308d80f9cae97e0a5", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "0c70a01478b0774308d80f9cae97e0a5");
        }
        return new FragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4b5da62bc4cbce3c1d88809a95b5910d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4b5da62bc4cbce3c1d88809a95b5910d");
        } else {
            // The fragment receives the same View that the framework passed to onClick.
            fragment.onCloseClick(view);
        }
    }
}
