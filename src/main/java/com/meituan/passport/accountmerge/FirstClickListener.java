/*
 * Click listener that forwards each click to the bound AccountMergeFragment's onBackgroundClick.
 * The constructor is private, so instances come from the static create factory, which a patch can
 * replace to return a different listener.
 */
package com.meituan.passport.accountmerge;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FirstClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountMergeFragment fragment;

    private FirstClickListener(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener on every call; nothing is cached per fragment.
     */
    public static View.OnClickListener create(AccountMergeFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "cf2ceee4f568e4515dd0a2dc8ac80e88", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "cf2ceee4f568e4515dd0a2dc8ac80e88");
        }
        return new FirstClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "face524cca335016b1013776b47b938e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "face524cca335016b1013776b47b938e");
        } else {
            // The fragment receives the same View that the framework passed to onClick.
            fragment.onBackgroundClick(view);
        }
    }
}
