/*
 * Turns a click into a new verification-code request by calling sendVerifyCode on the captured
 * CheckNewMobileFragment. The constructor is private, so instances come from create. Two
 * PatchProxy checks run in order, one for this listener and one for the fragment's click handling,
 * and either can take the click before sendVerifyCode is reached; the clicked view is passed only
 * to those checks.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResendClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CheckNewMobileFragment fragment;

    private ResendClickListener(CheckNewMobileFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CheckNewMobileFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "a0a9c38bbf79b40ebe2d7326a91eada0", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "a0a9c38bbf79b40ebe2d7326a91eada0");
        }
        return new ResendClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8412eb0b7feaa7ea102c1cf834664c07", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8412eb0b7feaa7ea102c1cf834664c07");
        } else {
            CheckNewMobileFragment fragment = this.fragment;
            if (PatchProxy.isSupport(new Object[]{view}, fragment, CheckNewMobileFragment.changeRedirect, false, "9f78a39eee6de774e2305db4709a0638", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{view}, fragment, CheckNewMobileFragment.changeRedirect, false, "9f78a39eee6de774e2305db4709a0638");
                return;
            }
            fragment.sendVerifyCode();
        }
    }
}
