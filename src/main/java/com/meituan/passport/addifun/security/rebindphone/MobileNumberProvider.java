/*
 * Supplies a click-action parameter by returning the requestCode held by the captured
 * CheckNewMobileFragment. The field is read on each getParam call, not at construction, so the
 * result follows values written later by MobileNumberCallback.
 */
package com.meituan.passport.addifun.security.rebindphone;

import com.meituan.passport.clickaction.ClickAction2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileNumberProvider implements ClickAction2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CheckNewMobileFragment fragment;

    public MobileNumberProvider(CheckNewMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object getParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51c567e140630878a52ede72510ca3d3", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51c567e140630878a52ede72510ca3d3");
        }
        CheckNewMobileFragment fragment = this.fragment;
        // A second PatchProxy check, for the fragment's accessor, can also supply the value
        // instead of the direct field read.
        if (PatchProxy.isSupport(new Object[0], fragment, CheckNewMobileFragment.changeRedirect, false, "504ddd25bafeb2b9ac6d52a4493d45a0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], fragment, CheckNewMobileFragment.changeRedirect, false, "504ddd25bafeb2b9ac6d52a4493d45a0");
        }
        return fragment.requestCode;
    }

}
