/*
 * Pairs a fragment with an Error at creation and forwards each Message it receives to
 * NineDiagramDialogFragment.handleRelaunchMessage. It has the same shape as
 * NineDiagramErrorHandler but targets the non-fallback relaunch method. The returned boolean
 * follows the Handler.Callback contract: true tells the Handler the message was consumed.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramErrorMessageHandler implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final NineDiagramDialogFragment fragment;
    /**
     * The Error is fixed for the callback's lifetime, so messages handled at different times all
     * receive this same object.
     */
    private final Error error;

    private NineDiagramErrorMessageHandler(NineDiagramDialogFragment nineDiagramDialogFragment, Error error) {
        this.fragment = nineDiagramDialogFragment;
        this.error = error;
    }

    public static Handler.Callback create(NineDiagramDialogFragment nineDiagramDialogFragment, Error error) {
        Object[] objArr = {nineDiagramDialogFragment, error};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Both arguments go into objArr so a redirected factory builds its callback from the same
        // fragment and error.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "661f4c684d3d1a6b36a2c2ac54691256", 4611686018427387904L)) {
            return (Handler.Callback) PatchProxy.accessDispatch(objArr, null, redirect, true, "661f4c684d3d1a6b36a2c2ac54691256");
        }
        return new NineDiagramErrorMessageHandler(nineDiagramDialogFragment, error);
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        Object[] objArr = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The fragment's handler decides the return value; on redirect, the dispatched Boolean is
        // unboxed and returned.
        return PatchProxy.isSupport(objArr, this, redirect, false, "7ca61839c07bfdb984908b2d730d11a8", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "7ca61839c07bfdb984908b2d730d11a8")).booleanValue() : NineDiagramDialogFragment.handleRelaunchMessage(this.fragment, this.error, message);
    }
}
