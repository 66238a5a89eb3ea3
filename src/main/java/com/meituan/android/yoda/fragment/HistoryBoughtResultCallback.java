/*
 * Receives a VerifyCallback result and passes it, cast to ArrayList, to the static
 * HistoryBoughtFragment.handleResult together with the wrapped fragment, unless PatchProxy takes
 * over the call. The constructor is public, so callers build it directly.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class HistoryBoughtResultCallback implements VerifyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final HistoryBoughtFragment fragment;

    public HistoryBoughtResultCallback(HistoryBoughtFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meituan.android.yoda.interfaces.VerifyCallback
    public void onCallback(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5335fae33fae3d77745dd9271a706bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5335fae33fae3d77745dd9271a706bf");
        } else {
            // The raw cast throws ClassCastException for a result that is not an ArrayList, while
            // null passes through to handleResult.
            HistoryBoughtFragment.handleResult(this.fragment, (ArrayList) obj);
        }
    }
}
