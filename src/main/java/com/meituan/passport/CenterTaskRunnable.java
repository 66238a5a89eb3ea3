/*
 * Wraps a UserCenter in a Runnable whose run() passes it to the static UserCenter.syncSession, so
 * the sync can be posted wherever a Runnable is accepted. As in the sibling classes, create() and
 * run() go to PatchProxy.accessDispatch instead of their own body whenever PatchProxy.isSupport
 * reports a replacement in changeRedirect.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CenterTaskRunnable implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    private final UserCenter userCenter;

    private CenterTaskRunnable(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    public static Runnable create(UserCenter userCenter) {
        Object[] objArr = {userCenter};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "32419098d284ac200396dcca6db5e168", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "32419098d284ac200396dcca6db5e168");
        }
        return new CenterTaskRunnable(userCenter);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d78212c3630f9b2799e19135fa072e51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d78212c3630f9b2799e19135fa072e51");
            return;
        }
        // The center comes from create(), not from a lookup at run time, so a later UserCenter
        // instance is not seen here.
        UserCenter.syncSession(this.userCenter);
    }
}
