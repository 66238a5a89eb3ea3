/*
 * Click listener that forwards each click to the bound AccountMergeFragment's onUpdateClick. The
 * constructor is private, so instances come from the static create factory, which a patch can
 * replace to return a different listener.
 */
package com.meituan.passport.accountmerge;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountMergeFragment fragment;

    private SecondClickListener(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener on every call; nothing is cached per fragment.
     */
    public static View.OnClickListener create(AccountMergeFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "6a2a98425528de781194a6236ca402f6", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "6a2a98425528de781194a6236ca402f6");
        }
        return new SecondClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "721bce11e59821b6ce30493c99deb8ef", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "721bce11e59821b6ce30493c99deb8ef");
        } else {
            // The fragment receives the same View that the framework passed to onClick.
            fragment.onUpdateClick(view);
        }
    }
}
