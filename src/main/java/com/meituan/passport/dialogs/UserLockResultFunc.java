/*
 * Maps a result code from the user-lock dialog's stream to whatever the fragment's handleCode
 * returns, as an Rx Func1 step. A patch for this function may answer instead.
 */
package com.meituan.passport.dialogs;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class UserLockResultFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserLockDialogFragment fragment;

    public UserLockResultFunc(UserLockDialogFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final Object call(Object code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "4e2761df43a06fa458a541971a607391", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "4e2761df43a06fa458a541971a607391");
        }
        // The cast expects Integer items; any other type throws ClassCastException here.
        return this.fragment.handleCode((Integer) code);
    }
}
