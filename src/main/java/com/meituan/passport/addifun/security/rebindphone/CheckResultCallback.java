/*
 * Passes each consumed value, cast to Result, to CheckNewMobileFragment.handleRebindResult along
 * with the fragment captured at construction, unless PatchProxy supports the call and dispatches
 * it instead.
 */
package com.meituan.passport.addifun.security.rebindphone;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckResultCallback implements ValueConsumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CheckNewMobileFragment fragment;

    public CheckResultCallback(CheckNewMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "5fc74a7a0d00317688d8464d31ecb581", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "5fc74a7a0d00317688d8464d31ecb581");
        } else {
            // A value that is not a Result fails the cast with ClassCastException.
            CheckNewMobileFragment.handleRebindResult(this.fragment, (Result) obj);
        }
    }

}
