/*
 * Takes a String from an asynchronous step and gives it to the CheckNewMobileFragment captured at
 * construction. If that fragment is still added, the string is stored as its requestCode and its
 * yodaHandler is started. The body runs fragment logic and has a second PatchProxy check against
 * CheckNewMobileFragment.changeRedirect.
 */
package com.meituan.passport.addifun.security.rebindphone;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileNumberCallback implements ValueConsumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CheckNewMobileFragment fragment;

    public MobileNumberCallback(CheckNewMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1845cd37863afc30bba5664406079327", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1845cd37863afc30bba5664406079327");
        } else {
            CheckNewMobileFragment fragment = this.fragment;
            String requestCode = (String) obj;
            if (PatchProxy.isSupport(new Object[]{requestCode}, fragment, CheckNewMobileFragment.changeRedirect, false, "beb4f05d53cfe5a7b9f972525818b274", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{requestCode}, fragment, CheckNewMobileFragment.changeRedirect, false, "beb4f05d53cfe5a7b9f972525818b274");
                return;
            }
            // A detached fragment ignores the value, so yodaHandler is not started after the
            // screen is gone.
            if (fragment.isAdded()) {
                // Stored before start, so anything that reads fragment.requestCode afterwards,
                // such as MobileNumberProvider.getParam, sees the new value.
                fragment.requestCode = requestCode;
                fragment.yodaHandler.start();
            }
        }
    }
}
